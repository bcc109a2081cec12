package app.callbacks;

import android.view.View;

import app.tv.cards.FullWidthCardView;
import app.tv.cards.HomeCardView;
import app.tv.cards.ImageCardView;

/**
 * The selection listener a preview presenter gives its card: it only carries the card and the
 * presenter's view holder, which the card reads back when its selection changes.
 */
public final class CardSelectionCallback implements HomeCardView.CardSelectedListener, ImageCardView.CardSelectedListener, FullWidthCardView.CardSelectedListener {

    public final View cardView;
    public final Object owner;
    public final Object viewHolder;

    public CardSelectionCallback(View cardView, Object owner) {
        this.cardView = cardView;
        this.owner = owner;
        this.viewHolder = owner;
    }
}
