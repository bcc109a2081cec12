/*
 * Binds ChannelCardModel items into ChannelCardView cards for a Leanback row. onCreateViewHolder
 * makes a bare card. onBindViewHolder fills it with the logo, flags, number, name, current event
 * and progress from the model. It also marks the card whose channel id equals selectedChannelId as
 * being moved and attaches a context menu listener that holds this presenter and the item. Holders
 * or items of other types are left untouched.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.common.AppUtilsKt;
import app.databinding.DetailsCardBinding;
import app.model.rows.ChannelCardModel;
import app.tv.cards.ChannelCardView;
import app.util.Utils;

public final class ChannelPresenter extends Presenter {
    /**
     * Channel id of the card being moved; null means none. It is only read while binding, so a
     * change shows on a card only once that card is bound again.
     */
    public Long selectedChannelId;

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(obj, "item");
        if ((viewHolder instanceof ChannelViewHolder) && (obj instanceof ChannelCardModel)) {
            ChannelCardView channelCardView = ((ChannelViewHolder) viewHolder).cardView;
            Long l = this.selectedChannelId;
            ChannelCardModel model = (ChannelCardModel) obj;
            boolean z = true;
            // A null selection or a different id leaves the flag false; e.g. selectedChannelId 42
            // marks only the card whose model.channelId is 42.
            if (l == null || l.longValue() != model.channelId) {
                z = false;
            }
            channelCardView.setBeingMoved(z);
            DetailsCardBinding binding = channelCardView.getBinding();
            ImageView imageView = binding.imageViewChannelLogo;
            se.i_2.e(imageView, "imageViewChannelLogo");
            String str = AppUtilsKt.channelLogoUrl(model.channelLogo);
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext());
            builder.data(str);
            Utils.bindImage(builder, imageView, imageLoader);
            View imageView2 = binding.imageViewIsInFavorites;
            se.i_2.e(imageView2, "imageViewIsInFavorites");
            // Each flag maps true to View.VISIBLE (0) and false to View.GONE (8), so hidden badges
            // take no space in the card layout.
            imageView2.setVisibility(model.isChannelInFavorites ? 0 : 8);
            View badgeRoot = binding.badgeItemLocked.root;
            se.i_2.e(badgeRoot, "badgeItemLocked.root");
            badgeRoot.setVisibility(model.isChannelLocked ? 0 : 8);
            View imageView3 = binding.imageViewChannelPinProtected;
            se.i_2.e(imageView3, "imageViewChannelPinProtected");
            imageView3.setVisibility(model.isChannelPinProtected ? 0 : 8);
            View imageView4 = binding.imageViewRadio;
            se.i_2.e(imageView4, "imageViewRadio");
            imageView4.setVisibility(!model.isChannelRadio ? 8 : 0);
            binding.subtitle.setText(model.channelNumber);
            binding.title.setText(model.channelName);
            binding.description.setText(model.eventTitle);
            binding.progress.setProgress(model.eventProgress);
            // The listener is replaced on every bind, so the context menu refers to the item shown
            // now, not one a recycled card held before.
            channelCardView.setOnCreateContextMenuListener(new ChannelContextMenuListener(this, obj));
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        se.i_2.f(viewHolder, "viewHolder");
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        se.i_2.f(viewGroup, "parent");
        Context context = viewGroup.getContext();
        se.i_2.e(context, "parent.context");
        return new ChannelViewHolder(new ChannelCardView(context));
    }

    /**
     * Keeps the typed card so onBindViewHolder need not cast the holder's view.
     */
    public static final class ChannelViewHolder extends Presenter.ViewHolder {
        public final ChannelCardView cardView;

        public ChannelViewHolder(ChannelCardView channelCardView) {
            super(channelCardView);
            this.cardView = channelCardView;
        }
    }
}
