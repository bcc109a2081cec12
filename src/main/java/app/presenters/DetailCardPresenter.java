/*
 * Renders a full-width detail card for a HomeCardModel: poster, channel logo, a date and duration
 * line, a subtitle line, a title, and play, reminder and info buttons. Button visibility depends
 * on the item type and the start time. onCreateViewHolder calls prepareDateFormats before it
 * creates the FullWidthCardView, and onBindViewHolder needs those formats, so binding only works
 * after this presenter has created at least one holder. Each button gets an ItemClickListener
 * tagged 0, 1 or 2, which forwards the click to the listener field; callers set that field and may
 * leave it null.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.leanback.widget.Presenter;

import br.darkflix.darkflixplus.tv.R;

import app.common.AppUtilsKt;
import app.databinding.DetailBinding;
import app.model.ImageActionType;
import app.model.ItemType;
import app.model.rows.HomeCardModel;
import app.tv.RelativeDateFormatter;
import app.tv.cards.FullWidthCardView;
import app.util.Utils;

import eu.obvano.data.model.MyListItem;
import eu.obvano.tv.views.ReminderButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DetailCardPresenter extends Presenter {

	/**
	 * ItemClickListener reads this when a click happens; while it is null, button clicks do
	 * nothing.
	 */
	public DetailCardListener listener;

	/**
	 * Both formats start null, are filled once by prepareDateFormats, and are then reused for
	 * every bind.
	 */
	public DateFormat timeFormat;
	public SimpleDateFormat dateFormat;

	public static class DetailCardViewHolder extends Presenter.ViewHolder {
		public final FullWidthCardView view;

		public DetailCardViewHolder(FullWidthCardView fullWidthCardView) {
			super(fullWidthCardView);
			this.view = fullWidthCardView;
		}
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		se.i_2.f(viewHolder, "viewHolder");
		se.i_2.f(item, "item");
		if (!(viewHolder instanceof DetailCardViewHolder) || !(item instanceof HomeCardModel)) return;

		DetailBinding binding = ((DetailCardViewHolder) viewHolder).view.getBinding();

		ImageView imageViewPoster = binding.imageViewPoster;
		se.i_2.e(imageViewPoster, "imageViewPoster");
		HomeCardModel card = (HomeCardModel) item;

		coil.ImageLoader posterLoader = coil.Coil.imageLoader(imageViewPoster.getContext());
		coil.request.ImageRequest.Builder posterRequest = new coil.request.ImageRequest.Builder(imageViewPoster.getContext());
		posterRequest.data(card.image);
		posterRequest.target(imageViewPoster);
		posterRequest.crossfade(true);
		posterLoader.enqueue(posterRequest.build());

		ImageView imageViewChannelLogo = binding.imageViewChannelLogo;
		se.i_2.e(imageViewChannelLogo, "imageViewChannelLogo");
		String channelLogo = card.channelLogo;
		String url = channelLogo != null ? AppUtilsKt.channelLogoThumbUrl(channelLogo) : null;
		coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageViewChannelLogo.getContext());
		coil.request.ImageRequest.Builder logoRequest = new coil.request.ImageRequest.Builder(imageViewChannelLogo.getContext());
		logoRequest.data(url);
		Utils.bindImage(logoRequest, imageViewChannelLogo, imageLoader);
		// The logo view is hidden when the logo is null or only whitespace, although a non-null
		// blank value still produces a request to Utils.bindImage.
		imageViewChannelLogo.setVisibility(channelLogo != null && !kotlin.text.StringsKt.isBlank(channelLogo) ? View.VISIBLE : View.GONE);

		// Date line: "<date> <time> • <minutes>"
		TextView textViewDate = binding.textViewDate;
		Context context = textViewDate.getContext();
		se.i_2.e(context, "textViewDate.context");
		ArrayList<String> dateParts = new ArrayList<>();
		Date start = card.start;
		String dateText = null;
		if (start != null) {
			Object[] dateArgs = new Object[2];
			SimpleDateFormat dateFormat = this.dateFormat;
			// A missing format means onCreateViewHolder has not run on this presenter, and binding
			// fails here instead of printing an empty date.
			if (dateFormat == null) {
				se.i_2.l("dateFormat");
				throw null;
			}
			dateArgs[0] = RelativeDateFormatter.format(context, dateFormat, start);
			DateFormat timeFormat = this.timeFormat;
			if (timeFormat == null) {
				se.i_2.l("timeFormat");
				throw null;
			}
			dateArgs[1] = timeFormat.format(start);
			dateText = String.format("%s %s", dateArgs);
		}
		AppUtilsKt.addIfNotNull(dateParts, dateText);
		Number duration = card.duration;
		String durationText;
		if (duration != null) {
			long seconds = duration.longValue();
			// The duration is in seconds and is truncated to whole minutes: 5400 gives "90" and
			// 119 gives "1", each followed by the abbreviated-minutes label.
			durationText = String.format("%d%s", new Object[]{TimeUnit.SECONDS.toMinutes(seconds),
					context.getString(R.string.label_minutes_abbreviated)});
		} else {
			durationText = null;
		}
		AppUtilsKt.addIfNotNull(dateParts, durationText);
		// Joins the date text and the duration text with a bullet. A limit of -1 means nothing is
		// truncated.
		textViewDate.setText(kotlin.collections.CollectionsKt.joinToString(dateParts, " \u2022 ", "", "", -1, "...", null));
		AppUtilsKt.updateTextVisibility(textViewDate);

		ItemType itemType = card.itemType;
		String text;
		// Image items get no subtitle. Every other type builds "subtitle (episode)" and joins it
		// to the genres with a bullet: subtitle Pilot, episode S1E1 and genres Drama give "Pilot
		// (S1E1) • Drama".
		switch (itemType) {
			case Image:
				text = null;
				break;
			default: {
				ArrayList<String> arrayList = new ArrayList<>();
				ArrayList<String> arrayList2 = new ArrayList<>();
				AppUtilsKt.addIfNotNull(arrayList2, card.subtitle);
				String episode = card.episode;
				AppUtilsKt.addIfNotNull(arrayList2,
						episode == null || kotlin.text.StringsKt.isBlank(episode) ? null
						: String.format("(%s)", new Object[]{episode}));
				AppUtilsKt.addIfNotNull(arrayList, kotlin.collections.CollectionsKt.joinToString(arrayList2, " ", "", "", -1, "...", null));
				AppUtilsKt.addIfNotNull(arrayList, card.genres);
				text = kotlin.collections.CollectionsKt.joinToString(arrayList, " \u2022 ", "", "", -1, "...", null);
				break;
			}
		}

		TextView textViewSubtitle = binding.subtitle;
		textViewSubtitle.setText(text);
		CharSequence subtitleText = textViewSubtitle.getText();
		textViewSubtitle.setVisibility(subtitleText != null && subtitleText.length() != 0 ? View.VISIBLE : View.GONE);

		String detail = itemType == ItemType.Image ? null : card.title;
		binding.detail.setText(detail);

		View buttonPlay = binding.buttonPlay;
		se.i_2.e(buttonPlay, "buttonPlay");

		// Recordings and TV events are playable once they have started, VOD unless locked.
		boolean show;
		switch (itemType) {
			case Recording:
			case TV:
				// The start must be strictly before now, so an item starting at this exact
				// instant, or one with no start, gets no play button.
				show = start != null && start.compareTo(new Date()) < 0;
				break;
			case VOD:
				show = !card.isLocked;
				break;
			default:
				show = false;
				break;
		}
		buttonPlay.setVisibility(show ? View.VISIBLE : View.GONE);

		// Index 0 routes to onPlayClick, 1 to onReminderClick and 2 to onInfoClick.
		buttonPlay.setOnClickListener(new ItemClickListener(this, item, 0));
		MyListItem myListItem = card.myListItem;

		boolean reminderSet = (myListItem != null ? myListItem.reminder : null) != null;

		ReminderButton reminderButton = binding.reminderButton;
		reminderButton.setReminderSet(reminderSet);
		// A reminder can only be offered for items that start in the future.
		boolean isReminderCreatable = start != null && new Date().compareTo(start) < 0;
		reminderButton.setVisibility(isReminderCreatable ? View.VISIBLE : View.GONE);

		reminderButton.setOnClickListener(new ItemClickListener(this, item, 1));
		String videoLabel = item instanceof HomeCardModel ? card.videoLabel : null;
		// A null or empty label falls back to the show-info string, so a recycled button never
		// keeps another item's label.
		boolean shouldSetDefaultLabel = videoLabel == null || videoLabel.length() == 0;

		AppCompatButton buttonShowOnline = binding.actionButton;
		buttonShowOnline.setText(shouldSetDefaultLabel
				? buttonShowOnline.getResources().getString(R.string.label_show_info) : videoLabel);

		// Images and videos only get the button when they link to a URL.
		boolean showOnline;
		switch (itemType) {
			case Image:
			case Video: {
				String imageActionUrl = card.imageActionUrl;
				showOnline = card.imageActionType == ImageActionType.Url
						&& imageActionUrl != null && imageActionUrl.length() != 0;
				break;
			}
			case Unknown:
			case Youtube:
				showOnline = false;
				break;
			// Every other item type, such as Recording, TV and VOD, shows the info button.
			default:
				showOnline = true;
				break;
		}
		buttonShowOnline.setVisibility(showOnline ? View.VISIBLE : View.GONE);

		buttonShowOnline.setOnClickListener(new ItemClickListener(this, item, 2));
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		se.i_2.f(parent, "parent");
		Context context = parent.getContext();
		se.i_2.e(context, "parent.context");
		prepareDateFormats(context);
		Context context2 = parent.getContext();
		se.i_2.e(context2, "parent.context");
		return new DetailCardViewHolder(new FullWidthCardView(context2));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
		se.i_2.f(viewHolder, "viewHolder");
	}

	/**
	 * Each format is built only while it is still null. The date pattern is the default locale's
	 * best form of month name plus day, such as "March 5" or "5 March". The time format follows
	 * the 12- or 24-hour setting for the given context.
	 */
	public final void prepareDateFormats(Context context) {
		if (dateFormat == null) {
			String bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd");
			dateFormat = new SimpleDateFormat(bestDateTimePattern, Locale.getDefault());
		}
		if (timeFormat == null) {
			DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
			se.i_2.e(timeFormat, "getTimeFormat(context)");
			this.timeFormat = timeFormat;
		}
	}

	/**
	 * Callbacks for the three detail buttons. Each one receives the card that was bound when the
	 * click listener was attached.
	 */
	public interface DetailCardListener {
		void onInfoClick(HomeCardModel homeCardModel);

		void onPlayClick(HomeCardModel homeCardModel);

		void onReminderClick(HomeCardModel homeCardModel);
	}
}
