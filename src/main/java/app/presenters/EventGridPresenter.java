/*
 * Fills event cards in a grid from EventCardModel: title, a start-to-end time line, playable and
 * recordable icons, and a now-playing label. onCreateViewHolder creates the shared time format on
 * first use and then a TvEventCardView. onBindViewHolder depends on that format, so it must not
 * run before this presenter has created a holder. The provider passed in by the events grid
 * fragment is asked on every bind for the id of the event now playing.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.databinding.EventGridBinding;
import app.model.rows.EventCardModel;
import app.tv.DurationSource;
import app.tv.cards.TvEventCardView;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.fragments.TvEventsFragment;

import java.text.DateFormat;
import java.util.Arrays;

public final class EventGridPresenter extends Presenter {

	/**
	 * Built once in onCreateViewHolder from the device's 12- or 24-hour setting, and shared by
	 * every card of this presenter.
	 */
	public DateFormat timeFormat;
	public final DurationSource eventIdProvider;

	public EventGridPresenter(TvEventsFragment.GridFragment.SelectedEventIdProvider currentEventIdProvider) {
		se.i_2.f(currentEventIdProvider, "currentEventIdProvider");
		this.eventIdProvider = currentEventIdProvider;
	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		se.i_2.f(viewHolder, "viewHolder");
		se.i_2.f(item, "item");
		if (!(viewHolder instanceof EventGridViewHolder) || !(item instanceof EventCardModel)) return;

		EventGridBinding binding = ((EventGridViewHolder) viewHolder).view.getBinding();
		Context holderContext = binding.root.getContext();
		View imageViewIsPlayable = binding.imageViewIsPlayable;
		se.i_2.e(imageViewIsPlayable, "imageViewIsPlayable");

		EventCardModel itemCard = (EventCardModel) item;
		imageViewIsPlayable.setVisibility(itemCard.isPlayable ? View.VISIBLE : View.GONE);
		View imageViewIsRecordable = binding.imageViewIsRecordable;
		se.i_2.e(imageViewIsRecordable, "imageViewIsRecordable");
		imageViewIsRecordable.setVisibility(itemCard.isRecordable ? View.VISIBLE : View.GONE);

		binding.title.setText(itemCard.eventTitle);
		Object[] formatArgs = new Object[3];
		DateFormat dateFormat = timeFormat;
		// Without the format neither time can be printed, so both branches end in the failure at
		// the bottom instead of leaving the time blank.
		if (dateFormat != null) {
			formatArgs[0] = dateFormat.format(itemCard.eventStart);
			formatArgs[1] = holderContext.getString(R.string.label_to);
			DateFormat dateFormat2 = timeFormat;
			if (dateFormat2 != null) {
				formatArgs[2] = dateFormat2.format(itemCard.eventEnd);
				// With a 24-hour format, an event from 20:00 to 21:30 reads "20:00 <to> 21:30",
				// where the middle word comes from label_to.
				String timeText = String.format("%s %s %s", Arrays.copyOf(formatArgs, 3));
				se.i_2.e(timeText, "format(this, *args)");

				TextView textViewTime = binding.time;
				textViewTime.setText(timeText);

				View textViewNowPlaying = binding.textViewNowPlaying;
				se.i_2.e(textViewNowPlaying, "textViewNowPlaying");

				// Marks the card whose event is the one currently playing.
				Long timestamp = eventIdProvider.getTimestamp();
				boolean isPlayerListening = false;
				// A null timestamp leaves the label hidden. Only the card whose eventId equals the
				// timestamp shows it, and the false case also resets recycled cards.
				if (timestamp != null && itemCard.eventId == timestamp) {
					isPlayerListening = true;
				}
				textViewNowPlaying.setVisibility(isPlayerListening ? View.VISIBLE : View.GONE);
				return;
			}
			se.i_2.l("timeFormat");
			throw null;
		}
		se.i_2.l("timeFormat");
		throw null;
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		se.i_2.f(parent, "parent");
		Context context = parent.getContext();
		se.i_2.e(context, "parent.context");
		if (timeFormat == null) {
			DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
			se.i_2.e(timeFormat, "getTimeFormat(context)");
			this.timeFormat = timeFormat;
		}
		Context context2 = parent.getContext();
		se.i_2.e(context2, "parent.context");
		return new EventGridViewHolder(new TvEventCardView(context2));
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
		se.i_2.f(viewHolder, "viewHolder");
	}

	public static final class EventGridViewHolder extends Presenter.ViewHolder {
		public final TvEventCardView view;

		public EventGridViewHolder(TvEventCardView tvEventCardView) {
			super(tvEventCardView);
			this.view = tvEventCardView;
		}
	}
}
