/*
 * Renders a DetailContentState into the DetailsHeaderView header of a Leanback details screen and
 * wires its buttons to the callback field. onCreateViewHolder builds the shared dateFormat and
 * timeFormat on first use, and onBindViewHolder relies on them, so a holder must be created before
 * any bind. Binding sets button states and visibility, loads the channel logo and rating images,
 * and builds text lines from optional fields, joining the parts that are present with ' • '. Click
 * listeners are made fresh on each bind, so they act on the item bound at that moment.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.common.AppUtilsKt;
import app.databinding.DetailItemBinding;
import app.model.PlayButtonState;
import app.tv.ActionHandler;
import app.tv.DetailContentState;
import app.tv.RelativeDateFormatter;
import app.tv.cards.DetailsHeaderView;
import app.util.Utils;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.views.MyListButton;
import eu.obvano.tv.views.PlayButton;
import eu.obvano.tv.views.RecordButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DetailPresenter2 extends Presenter {
    /**
     * Receiver of all button actions. The listeners read it at click time, so it may be set after
     * binding; while it is null, clicks are ignored.
     */
    public ActionHandler callback;
    /**
     * Month-and-day format for the start date, created in onCreateViewHolder and reused for every
     * bind.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Time format taken from the device settings, also created lazily in onCreateViewHolder.
     */
    public DateFormat timeFormat;

    /**
     * When true, the play button is always hidden and the play-from-beginning button is always
     * shown.
     */
    public final boolean recordingsMode;

    public static final class DetailViewHolder extends Presenter.ViewHolder {
        public final DetailsHeaderView cardView;

        public DetailViewHolder(DetailsHeaderView detailsHeaderView) {
            super(detailsHeaderView);
            this.cardView = detailsHeaderView;
            // The buy button is hidden once per holder and stays hidden, since onBindViewHolder
            // never touches it.
            View view = detailsHeaderView.getBinding().buttonBuy;
            se.i_2.e(view, "cardView.binding.buttonBuy");
            view.setVisibility(8);
        }
    }

    public DetailPresenter2(boolean z) {
        this.recordingsMode = z;
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(obj, "item");
        if ((viewHolder instanceof DetailViewHolder) && (obj instanceof DetailContentState)) {
            DetailItemBinding binding = ((DetailViewHolder) viewHolder).cardView.getBinding();
            Context context = binding.root.getContext();
            DetailContentState detailContentState = (DetailContentState) obj;
            binding.myListButton.setState(detailContentState.myListButtonState);
            // A null categoryName falls back to the generic label. The button is shown only when
            // categoryId is non-null, so a name without an id stays hidden.
            binding.openCategoryButton.setText(detailContentState.categoryName == null ? binding.openCategoryButton.getResources().getString(R.string.label_go_to_category_detail) : detailContentState.categoryName);
            binding.openCategoryButton.setVisibility(detailContentState.categoryId != null ? 0 : 8);
            PlayButton playButton = binding.playButton;
            playButton.setState(detailContentState.playButtonState);
            // Hidden when any of three holds: recordingsMode, a NotAvailable state, or
            // isPlayButtonEnabled false. For example, an Available state with the button enabled
            // outside recordings mode is shown.
            playButton.setVisibility(this.recordingsMode || se.i_2.a(detailContentState.playButtonState, PlayButtonState.NotAvailable.INSTANCE) || !detailContentState.isPlayButtonEnabled ? 8 : 0);
            View view2 = binding.buttonPlayFromBeginning;
            se.i_2.e(view2, "buttonPlayFromBeginning");
            PlayButtonState playButtonState = detailContentState.playButtonState;
            boolean z = false;
            // Play-from-beginning shows in recordings mode whatever the state. Otherwise it shows
            // only for an Available state with a non-null price and an enabled play button, so a
            // PurchaseRequired state, or an Available one with a null price, keeps it hidden.
            if (this.recordingsMode) {
                z = true;
            } else {
                se.i_2.f(playButtonState, "<this>");
                PlayButtonState.Available available = playButtonState instanceof PlayButtonState.Available ? (PlayButtonState.Available) playButtonState : null;
                if ((available != null ? available.price : null) != null && detailContentState.isPlayButtonEnabled) {
                    z = true;
                }
            }
            view2.setVisibility(z ? 0 : 8);
            binding.recordButton.setState(detailContentState.recordingButtonState);
            binding.recordButton.setVisibility(detailContentState.isRecordingButtonVisible ? 0 : 8);
            View imageView = binding.imageViewImdb;
            se.i_2.e(imageView, "imageViewImdb");
            imageView.setVisibility(detailContentState.imdbRating != null ? 0 : 8);
            MyListButton myListButton = binding.myListButton;
            ImageView imageView2 = binding.imageViewChannelLogo;
            se.i_2.e(imageView2, "imageViewChannelLogo");
            // Only a non-null logo is turned into a full URL; a null still goes to the image
            // request. The view is hidden below when the logo is null or blank.
            String str = detailContentState.channelLogo;
            if (str != null) {
                str = AppUtilsKt.imageUrl(str);
            }
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView2.getContext());
            RecordButton recordButton2 = binding.recordButton;
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView2.getContext());
            builder.data(str);
            Utils.bindImage(builder, imageView2, imageLoader);
            String str2 = detailContentState.channelLogo;
            boolean z2 = str2 == null || kotlin.text.StringsKt.isBlank(str2);
            imageView2.setVisibility(!z2 ? 0 : 8);
            Float imdbRating = detailContentState.imdbRating;
            imageView.setVisibility(imdbRating != null ? 0 : 8);
            ImageView imageView5 = binding.imageViewRating;
            se.i_2.e(imageView5, "imageViewRating");
            String str3 = detailContentState.rating;
            if (str3 != null) {
                str3 = AppUtilsKt.imageUrl(str3);
            }
            coil.ImageLoader imageLoader2 = coil.Coil.imageLoader(imageView5.getContext());
            coil.request.ImageRequest.Builder builder2 = new coil.request.ImageRequest.Builder(imageView5.getContext());
            builder2.data(str3);
            Utils.bindImage(builder2, imageView5, imageLoader2);
            String str4 = detailContentState.rating;
            // Unlike the channel logo, the rating image is shown for any non-null rating,
            // including a blank one.
            imageView5.setVisibility(str4 != null ? 0 : 8);
            se.i_2.e(context, "context");
            String str5 = detailContentState.actors;
            // A blank actors string is treated as absent. Otherwise the localized label, a colon
            // and a space are put in front, e.g. 'A, B' becomes the label text followed by ': A,
            // B'.
            if (str5 != null) {
                if (kotlin.text.StringsKt.isBlank(str5)) {
                    str5 = null;
                }
                if (str5 != null) {
                    String string = context.getString(R.string.label_actors);
                    se.i_2.e(string, "context.getString(R.string.label_actors)");
                    str5 = string + ": " + str5;
                }
            }
            TextView textView = binding.textViewActors;
            textView.setText(str5);
            se.i_2.e(textView, "textViewActors");
            AppUtilsKt.hideIfEmpty(textView);
            // Directors get the same blank check and label prefix as actors.
            String str6 = detailContentState.directors;
            if (str6 != null) {
                if (kotlin.text.StringsKt.isBlank(str6)) {
                    str6 = null;
                }
                if (str6 != null) {
                    String string2 = context.getString(R.string.label_directors);
                    se.i_2.e(string2, "context.getString(R.string.label_directors)");
                    str6 = string2 + ": " + str6;
                }
            }
            TextView textView2 = binding.textViewDirectors;
            textView2.setText(str6);
            se.i_2.e(textView2, "textViewDirectors");
            AppUtilsKt.hideIfEmpty(textView2);
            ArrayList arrayList = new ArrayList();
            AppUtilsKt.addIfNotNull(arrayList, detailContentState.genres);
            AppUtilsKt.addIfNotNull(arrayList, detailContentState.origin);
            AppUtilsKt.addIfNotNull(arrayList, detailContentState.released);
            // The parts are joined with ' • ' and no limit (-1), so the truncation text is never
            // used. E.g. genres 'Drama' and origin 'US' with no released value give 'Drama • US'.
            String joinToString = kotlin.collections.CollectionsKt.joinToString(arrayList, " • ", "", "", -1, "...", null);
            // An empty join, when all three parts are missing, becomes null rather than an empty
            // string.
            String genresText = kotlin.text.StringsKt.isBlank(joinToString) ? null : joinToString;
            TextView textView3 = binding.textViewGenres;
            textView3.setText(genresText);
            se.i_2.e(textView3, "textViewGenres");
            AppUtilsKt.hideIfEmpty(textView3);
            TextView textView4 = binding.textViewDate;
            Context context2 = textView4.getContext();
            se.i_2.e(context2, "textViewDate.context");
            ArrayList arrayList2 = new ArrayList();
            Date date = detailContentState.start;
            String formatRelativeDate;
            // The date part is the relative date plus the time, separated by a space; with no
            // start date the line holds only the duration.
            if (date != null) {
                Object[] args = new Object[2];
                SimpleDateFormat dateFormat = this.dateFormat;
                // dateFormat and timeFormat are only set in onCreateViewHolder, so binding before
                // any holder was created ends in a throw here.
                if (dateFormat == null) {
                    se.i_2.l("dateFormat");
                    throw null;
                }
                args[0] = RelativeDateFormatter.formatRelativeDate(context2, dateFormat, date);
                DateFormat timeFormat = this.timeFormat;
                if (timeFormat == null) {
                    se.i_2.l("timeFormat");
                    throw null;
                }
                args[1] = timeFormat.format(date);
                formatRelativeDate = String.format("%s %s", args);
            } else {
                formatRelativeDate = null;
            }
            AppUtilsKt.addIfNotNull(arrayList2, formatRelativeDate);
            Number duration = detailContentState.duration;
            // toMinutes truncates, e.g. 5,459,999 ms gives 90, printed as '90' followed by the
            // abbreviated minutes label; a null duration adds nothing.
            String format = duration != null ? String.format("%d%s", new Object[]{TimeUnit.MILLISECONDS.toMinutes(duration.longValue()), context2.getString(R.string.label_minutes_abbreviated)}) : null;
            AppUtilsKt.addIfNotNull(arrayList2, format);
            textView4.setText(kotlin.collections.CollectionsKt.joinToString(arrayList2, " • ", "", "", -1, "...", null));
            se.i_2.e(textView4, "textViewDate");
            AppUtilsKt.hideIfEmpty(textView4);
            binding.description.setText(detailContentState.desc);
            TextView textView5 = binding.textViewImdb;
            Float f = detailContentState.imdbRating;
            // Prints one decimal in the default locale, e.g. 7.8 shows as '7.8/10'; a null rating
            // leaves the text null.
            textView5.setText(f != null ? String.format("%.1f/10", new Object[]{f}) : null);
            se.i_2.e(textView5, "textViewImdb");
            AppUtilsKt.hideIfEmpty(textView5);
            ArrayList arrayList3 = new ArrayList();
            AppUtilsKt.addIfNotNull(arrayList3, detailContentState.subtitle);
            String str8 = detailContentState.episode;
            // A blank episode is dropped. Otherwise it is wrapped in parentheses after the
            // subtitle, e.g. subtitle 'Pilot' and episode 'S1E1' give 'Pilot (S1E1)'.
            if (str8 == null || kotlin.text.StringsKt.isBlank(str8)) {
                str8 = null;
            }
            AppUtilsKt.addIfNotNull(arrayList3, str8 != null ? String.format("(%s)", new Object[]{str8}) : null);
            String joinToString2 = kotlin.collections.CollectionsKt.joinToString(arrayList3, " ", "", "", -1, "...", null);
            TextView textView6 = binding.textViewSubtitle;
            textView6.setText(joinToString2);
            se.i_2.e(textView6, "textViewSubtitle");
            AppUtilsKt.hideIfEmpty(textView6);
            binding.title.setText(detailContentState.title);
            // Listeners are rebuilt on every bind. The play listener captures this item, so its
            // buy-or-play choice follows the state bound now.
            binding.openCategoryButton.setOnClickListener(new CategoryPlayClickListener(this, 0));
            playButton.setOnClickListener(new PlayMuteClickListener(this, obj, 0));
            // Type 1 sends action_play_from_beginning; type 0 above sends action_open_category.
            binding.buttonPlayFromBeginning.setOnClickListener(new CategoryPlayClickListener(this, 1));
            recordButton2.setOnClickListener(new DetailActionClickListener(binding, this, 0));
            myListButton.setOnClickListener(new DetailActionClickListener(binding, this, 1));
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        se.i_2.f(viewHolder, "viewHolder");
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        se.i_2.f(viewGroup, "parent");
        Context context = viewGroup.getContext();
        se.i_2.e(context, "parent.context");
        // Formats are built once per presenter, on the first holder created, and shared by all
        // holders. 'MMMMd' asks for the locale's best month-name-and-day pattern.
        if (this.dateFormat == null) {
            String bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd");
            Locale locale = Locale.getDefault();
            this.dateFormat = new SimpleDateFormat(bestDateTimePattern, locale);
        }
        if (this.timeFormat == null) {
            // getTimeFormat follows the device's 12- or 24-hour setting.
            DateFormat timeFormat2 = android.text.format.DateFormat.getTimeFormat(context);
            se.i_2.e(timeFormat2, "getTimeFormat(context)");
            this.timeFormat = timeFormat2;
        }
        Context context2 = viewGroup.getContext();
        se.i_2.e(context2, "parent.context");
        return new DetailViewHolder(new DetailsHeaderView(context2));
    }
}
