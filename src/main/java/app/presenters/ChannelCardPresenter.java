/*
 * Renders AppInfo items as image-and-text cards. onCreateViewHolder builds a fresh
 * ImageFrameTextCardView for each holder, and onBindViewHolder copies the item's icon and label
 * into that card's binding.
 */
package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.model.AppInfo;
import app.databinding.ImageFrameTextBinding;
import app.tv.cards.ImageFrameTextCardView;

public final class ChannelCardPresenter extends Presenter {

    public static final class ChannelCardViewHolder extends ViewHolder {

        /**
         * Kept as the concrete card type so binding can reach the card's views without casting the
         * base view.
         */
        public final ImageFrameTextCardView cardView;

        public ChannelCardViewHolder(ImageFrameTextCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.f(parent, "parent");
        Context context = parent.getContext();

        ImageFrameTextCardView cardView = new ImageFrameTextCardView(context);
        return new ChannelCardViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");

        // Holders or items of any other type are skipped without error, so a recycled card keeps
        // whatever it showed before.
        if (viewHolder instanceof ChannelCardViewHolder && item instanceof AppInfo) {
            ChannelCardViewHolder cardViewHolder = (ChannelCardViewHolder) viewHolder;

            ImageFrameTextBinding binding = cardViewHolder.cardView.getBinding();
            binding.image.setImageDrawable(((AppInfo) item).icon);

            binding.text.setText(((AppInfo) item).label);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        // Nothing is released on unbind; the next bind overwrites the icon and the text.
        se.i_2.f(viewHolder, "viewHolder");
    }
}
