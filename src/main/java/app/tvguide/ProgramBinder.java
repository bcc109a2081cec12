/*
 * Creates and fills the event cells of the guide. createViewHolder loads the locale time format
 * and the two background colors once and caches them in fields, and bind then reads them. This
 * means bind needs at least one earlier createViewHolder call on the same instance. Each event
 * card shows its start time and title, tinted and faded by whether the event is recordable, while
 * filler cells stay blank and cannot be clicked.
 */
package app.tvguide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import androidx.core.content.ContextCompat;
import app.databinding.CardTwoTextBinding;
import helpers.AppUtilsKt;
import internal.Intrinsics;
import app.model.rows.EventCardModel;

import java.text.DateFormat;

public final class ProgramBinder implements ItemBinder {
    public DateFormat timeFormat;
    public int availableColor;
    public int unavailableColor;

    @Override
    public final void bind(BaseViewHolder holder, Object o) {
        EventCardModel item = (EventCardModel) o;
        Intrinsics.f(item, "item");

        // Holders of any other class are left untouched.
        if (holder instanceof ProgramViewHolder) {
            ProgramViewHolder vh = (ProgramViewHolder) holder;

            // An id of Long.MAX_VALUE marks a filler cell without an event.
            boolean empty = item.eventId == Long.MAX_VALUE;

            CardTwoTextBinding binding = vh.binding;
            // Recordable events get availableColor and full-opacity text; all others get
            // unavailableColor and text at 0.6 alpha.
            binding.card.setBackgroundTintList(ColorStateList.valueOf(item.isRecordable ? availableColor : unavailableColor));
            // The card is the holder's root view, which BaseViewHolder gave a click handler, so
            // this turns clicks off for filler cells only.
            binding.card.setClickable(!empty);
            binding.firstText.setAlpha(item.isRecordable ? 1f : 0.6f);
            String time;
            if (empty) {
                // Filler cells get null text, which clears text left over from an event previously
                // bound to this reused holder.
                time = null;
            } else {
                if (timeFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeFormat");
                    throw null;
                }
                time = timeFormat.format(item.eventStart);
            }
            binding.firstText.setText(time);
            binding.secondText.setAlpha(item.isRecordable ? 1f : 0.6f);
            binding.secondText.setText(empty ? null : item.eventTitle);
        }
    }

    @Override
    public final Class<? extends BaseViewHolder> getViewHolderClass() {
        return ProgramViewHolder.class;
    }

    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        Intrinsics.f(parent, "parent");

        Context context = parent.getContext();
        Intrinsics.e(context, "parent.context");

        if (timeFormat == null) {
            DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
            Intrinsics.e(format, "getTimeFormat(context)");
            timeFormat = format;
        }

        // Zero counts as not yet loaded, so each color is resolved once per binder; a color that
        // resolves to 0 would be looked up again on every call.
        if (availableColor == 0)
            availableColor = ContextCompat.getColor(context, R.color.tv_guide_event_available_background);

        if (unavailableColor == 0)
            unavailableColor = ContextCompat.getColor(context, R.color.tv_guide_event_unavailable_background);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tvguide_event, parent, false);

        CardView cardView = (CardView) view;
        // id always holds the view currently being looked up, so the exception below names
        // whichever of the two children is missing.
        int id = R.id.textViewTime;
        View viewById = AppUtilsKt.findChildViewById(view, id);
        if (viewById != null) {
            TextView textViewTime = (TextView) viewById;
            id = R.id.textViewTitle;
            viewById = AppUtilsKt.findChildViewById(view, id);
            if (viewById != null) {
                TextView textViewTitle = (TextView) viewById;
                return new ProgramViewHolder(
                        new CardTwoTextBinding(
                                cardView,
                                textViewTime,
                                textViewTitle
                        )
                );
            }
        }

        Resources resources = view.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }

    public static final class ProgramViewHolder extends BaseViewHolder {
        public final CardTwoTextBinding binding;

        public ProgramViewHolder(CardTwoTextBinding binding) {
            // The card is the root view, so BaseViewHolder attaches its click handler to the whole
            // card.
            super(binding.card);

            CardView root = binding.card;
            Intrinsics.e(root, "binding.root");
            this.binding = binding;
        }
    }
}
