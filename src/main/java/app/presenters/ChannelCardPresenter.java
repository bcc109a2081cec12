package app.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.l1_2;

import app.data.AppInfo;
import app.databinding.ImageFrameTextBinding;
import app.tv.cards.ImageFrameTextCardView;

/**
 * Cards for AppInfo items, showing the app's icon drawable and label.
 */
public final class ChannelCardPresenter extends l1_2 {

    public static final class ChannelCardViewHolder extends a_2 {

        public final ImageFrameTextCardView cardView;

        public ChannelCardViewHolder(ImageFrameTextCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    @Override
    public final a_2 d(ViewGroup parent) {
        se.i_2.f(parent, "parent");
        Context context = parent.getContext();

        ImageFrameTextCardView cardView = new ImageFrameTextCardView(context);
        return new ChannelCardViewHolder(cardView);
    }

    @Override
    public final void b(a_2 viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");

        // Items that are not AppInfo are ignored, and the card keeps its previous content.
        if (viewHolder instanceof ChannelCardViewHolder && item instanceof AppInfo) {
            ChannelCardViewHolder cardViewHolder = (ChannelCardViewHolder) viewHolder;

            ImageFrameTextBinding binding = cardViewHolder.cardView.getBinding();
            binding.image.setImageDrawable(((AppInfo) item).icon);

            binding.text.setText(((AppInfo) item).label);
        }
    }

    @Override
    public final void e(a_2 viewHolder) {
        // Only the argument is checked. The card keeps its icon and label after unbind.
        se.i_2.f(viewHolder, "viewHolder");
    }
}
