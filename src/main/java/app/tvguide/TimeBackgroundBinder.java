/*
 * Inflates the time-background card for a guide cell and wraps it in its own holder class, which
 * the adapter uses to tell these cells apart from the others. Binding does nothing, so the cell's
 * look comes only from the layout.
 */
package app.tvguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class TimeBackgroundBinder implements ItemBinder<Object> {
    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        Intrinsics.f(parent, "parent");

        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.card_tvguide_time_background, parent, false);

        Intrinsics.e(view, "inflater.inflate(R.layou…ackground, parent, false)");
        return new TimeBackgroundViewHolder(view);
    }

    /**
     * Nothing to bind: every cell of this kind looks the same.
     */
    @Override
    public final void bind(BaseViewHolder holder, Object item) {}

    @Override
    public final Class<? extends BaseViewHolder> getViewHolderClass() {
        return TimeBackgroundViewHolder.class;
    }

    public static final class TimeBackgroundViewHolder extends BaseViewHolder {
        public TimeBackgroundViewHolder(View itemView) {
            super(itemView);
        }
    }
}
