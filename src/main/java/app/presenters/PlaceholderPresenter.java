package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.l1_2;

import app.tv.cards.DismissAllCardView;

/**
 * Shows a DismissAllCardView for any item. Binding and unbinding only check their arguments, and
 * the item's data is never used.
 */
public final class PlaceholderPresenter extends l1_2 {

    public static final class PlaceholderViewHolder extends a_2 {

        public PlaceholderViewHolder(DismissAllCardView cardView) {
            super(cardView);
        }
    }

    @Override
    public final a_2 d(ViewGroup parent) {
        se.i_2.f(parent, "parent");

        Context context = parent.getContext();
        DismissAllCardView cardView = new DismissAllCardView(context);
        return new PlaceholderViewHolder(cardView);
    }

    @Override
    public final void b(a_2 viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");
    }

    @Override
    public final void e(a_2 viewHolder) {
        se.i_2.f(viewHolder, "viewHolder");
    }
}
