/*
 * Renders Leanback Action objects as icon cards, creating an IconCardView for each holder and
 * copying the action's icon and first label into its image and text views.
 */
package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;

import app.databinding.ImageTextBinding;
import app.tv.cards.IconCardView;

public final class IconCardPresenter extends Presenter {

    public static final class IconCardViewHolder extends ViewHolder {

        public final IconCardView cardView;

        public IconCardViewHolder(IconCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        IconCardView cardView = new IconCardView(context);
        return new IconCardViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Non-Action items and holders of other types are ignored, so a recycled card keeps its
        // previous content.
        if (viewHolder instanceof IconCardViewHolder && item instanceof Action) {
            IconCardViewHolder cardViewHolder = (IconCardViewHolder) viewHolder;
            ImageTextBinding binding = cardViewHolder.cardView.getBinding();
            binding.image.setImageDrawable(((Action) item).getIcon());
            // Only getLabel1 is shown; any second label the Action holds is not displayed.
            binding.text.setText(((Action) item).getLabel1());
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
