/*
 * Binds the guide's date cell. The first createViewHolder builds a medium date format from the
 * parent's context and keeps it. Each call inflates the time card and wraps it in a
 * CardTextBinding. bind writes the formatted date into that binding's title, so it needs a holder
 * to have been created first.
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

/**
 * The corner cell of the guide: the date the guide shows. dateFormat follows the context's
 * locale at first creation.
 */
public final class CurrentTimeBinder implements ItemBinder<Date> {
    /**
     * Null until the first createViewHolder and never replaced afterwards, so a later locale
     * change does not reach it.
     */
    public DateFormat dateFormat;

    @Override
    public final void bind(BaseViewHolder holder, Date item) {
        Intrinsics.f(item, "item");

        // Holders of other types are skipped without error.
        if (holder instanceof CurrentTimeViewHolder) {
            ((CurrentTimeViewHolder) holder).binding.title.setText(dateFormat.format(item));
        }
    }

    @Override
    public final Class<? extends BaseViewHolder> getViewHolderClass() {
        return CurrentTimeViewHolder.class;
    }

    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        Intrinsics.f(parent, "parent");

        Context context = parent.getContext();
        if (this.dateFormat == null) {
            this.dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.card_tvguide_time, parent, false);
        View viewById = AppUtilsKt.findChildViewById(view, R.id.textViewTime);
        if (viewById != null) {
            // The layout's root is cast to CardView, so the layout's root element must be a
            // CardView.
            return new CurrentTimeViewHolder(new CardTextBinding((CardView) view, (TextView) viewById, 1));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textViewTime)));
    }

    public static final class CurrentTimeViewHolder extends BaseViewHolder {
        public final CardTextBinding binding;

        public CurrentTimeViewHolder(CardTextBinding binding) {
            super(binding.getCardView());
            this.binding = binding;
        }
    }
}
