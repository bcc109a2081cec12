/*
 * Supplies a fixed dismiss-all card. Each holder wraps a new DismissAllCardView, and bind and
 * unbind change nothing, so the card's look comes entirely from its own construction.
 */
package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.tv.cards.DismissAllCardView;

public final class PlaceholderPresenter extends Presenter {

    public static final class PlaceholderViewHolder extends ViewHolder {

        /**
         * The holder keeps no typed reference, since nothing is ever bound into the card.
         */
        public PlaceholderViewHolder(DismissAllCardView cardView) {
            super(cardView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.f(parent, "parent");

        Context context = parent.getContext();
        DismissAllCardView cardView = new DismissAllCardView(context);
        return new PlaceholderViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        se.i_2.f(viewHolder, "viewHolder");
    }
}
