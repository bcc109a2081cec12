package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.c_2;
import androidx.leanback.widget.l1_2;

import app.databinding.ImageTextBinding;
import app.tv.cards.IconCardView;

/**
 * Shows c_2 items as icon-and-text cards. Any other item or holder type is left unbound.
 */
public final class IconCardPresenter extends l1_2 {

    public static final class IconCardViewHolder extends a_2 {

        public final IconCardView cardView;

        public IconCardViewHolder(IconCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    @Override
    public final a_2 d(ViewGroup parent) {
        Context context = parent.getContext();
        IconCardView cardView = new IconCardView(context);
        return new IconCardViewHolder(cardView);
    }

    @Override
    public final void b(a_2 viewHolder, Object item) {
        // A mismatched holder or item is ignored without error, so a recycled card keeps whatever
        // it showed before.
        if (viewHolder instanceof IconCardViewHolder && item instanceof c_2) {
            IconCardViewHolder cardViewHolder = (IconCardViewHolder) viewHolder;
            ImageTextBinding binding = cardViewHolder.cardView.getBinding();
            binding.image.setImageDrawable(((c_2) item).b);
            binding.text.setText(((c_2) item).c);
        }
    }

    /**
     * Nothing is released on unbind.
     */
    @Override
    public final void e(a_2 viewHolder) {
    }
}
