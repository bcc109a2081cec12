/*
 * Creates and fills time slot labels, formatting each Date with the device's locale time format.
 * createViewHolder loads that format once and keeps it in timeFormat, and bind reads it from
 * there. As a result, a holder must be created on this instance before any bind. A layout missing
 * its time view fails at creation with the resource name in the message.
 */
package app.tvguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import app.databinding.CardTextBinding;
import helpers.AppUtilsKt;
import internal.Intrinsics;

import java.text.DateFormat;
import java.util.Date;

public final class TimeBinder implements ItemBinder {
    public DateFormat timeFormat;

    @Override
    public final void bind(BaseViewHolder holder, Object o) {
        Date item = (Date) o;
        Intrinsics.f(item, "item");

        // Holders of any other class are left as they are.
        if (holder instanceof TimeViewHolder) {
            TimeViewHolder vh = (TimeViewHolder) holder;
            TextView title = vh.binding.title;

            DateFormat format = this.timeFormat;
            // A missing format means bind ran before any createViewHolder on this binder, which
            // ends in an uninitialized-property exception.
            if (format != null) {
                title.setText(format.format(item));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timeFormat");
                throw null;
            }
        }
    }

    @Override
    public final Class<? extends BaseViewHolder> getViewHolderClass() {
        return TimeViewHolder.class;
    }

    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        Intrinsics.f(parent, "parent");

        Context context = parent.getContext();
        Intrinsics.e(context, "parent.context");

        // The format is read only once per binder, so a later change to the device's 12/24-hour
        // setting does not reach an existing binder.
        if (this.timeFormat == null) {
            DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
            Intrinsics.e(format, "getTimeFormat(context)");
            this.timeFormat = format;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tvguide_time, parent, false);
        // The layout must contain textViewTime; without it the call throws a NullPointerException
        // naming that resource.
        View viewById = AppUtilsKt.findChildViewById(view, R.id.textViewTime);
        if (viewById != null) {
            TextView textViewTime = (TextView) viewById;
            return new TimeViewHolder(
                    new CardTextBinding(
                            (CardView) view,
                            textViewTime
                            , 1)
            );
        } else {
            int id = R.id.textViewTime;
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
    }

    public static final class TimeViewHolder extends BaseViewHolder {
        public final CardTextBinding binding;

        public TimeViewHolder(CardTextBinding binding) {
            // The card is the root, so the click handler from BaseViewHolder covers the whole
            // label card.
            super(binding.getCardView());

            CardView root = binding.getCardView();
            Intrinsics.e(root, "binding.root");
            this.binding = binding;
        }
    }
}
