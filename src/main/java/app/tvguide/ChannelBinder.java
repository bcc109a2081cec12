/*
 * Binds the guide's channel cells. createViewHolder inflates the channel card and looks up its
 * logo and lock badge, throwing if either view is absent. bind loads the channel's logo through
 * Coil into the holder's image view and shows or hides the badge from the card's lock flag.
 */
package app.tvguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import app.common.AppUtilsKt;
import app.model.rows.ChannelCardModel;
import app.util.Utils;
import internal.Intrinsics;

/**
 * The channel column of the guide: the channel logo, with the lock badge on locked channels.
 */
public final class ChannelBinder implements ItemBinder<ChannelCardModel> {
    @Override
    public final void bind(BaseViewHolder holder, ChannelCardModel item) {
        Intrinsics.f(item, "item");

        // Holders of other types are skipped without error.
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder vh = (ChannelViewHolder) holder;
            ImageView logo = vh.imageViewChannelLogo;
            // With no channel logo, null becomes the request data instead of the load being
            // skipped, so the request still goes through Utils.bindImage.
            String url = item.channelLogo != null ? AppUtilsKt.channelLogoUrl(item.channelLogo) : null;

            coil.ImageLoader imageLoader = coil.Coil.imageLoader(logo.getContext());
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(logo.getContext());
            requestBuilder.data(url);
            Utils.bindImage(requestBuilder, logo, imageLoader);

            // Both branches must be set because holders are reused: an unlocked channel bound into
            // a holder that last showed a locked one would otherwise keep the badge. GONE also
            // keeps the hidden badge from taking up space.
            vh.badgeItemLocked.setVisibility(item.isChannelLocked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final Class<? extends BaseViewHolder> getViewHolderClass() {
        return ChannelViewHolder.class;
    }

    @Override
    public final BaseViewHolder createViewHolder(RecyclerView parent) {
        Intrinsics.f(parent, "parent");

        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_home_channel, parent, false);

        int id = R.id.image_view_channel_logo;
        View logo = AppUtilsKt.findChildView(view, id);
        if (logo != null) {
            // id is reassigned before each lookup so the exception below names the view that was
            // missing. If the logo is found but the badge is not, the message names
            // badgeItemLocked; if the logo is absent, it names image_view_channel_logo.
            id = R.id.badgeItemLocked;
            View badge = AppUtilsKt.findChildView(view, id);
            if (badge != null) {
                return new ChannelViewHolder(view, (ImageView) logo, (ImageView) badge);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static final class ChannelViewHolder extends BaseViewHolder {
        public final ImageView imageViewChannelLogo;
        public final ImageView badgeItemLocked;

        public ChannelViewHolder(View itemView, ImageView imageViewChannelLogo, ImageView badgeItemLocked) {
            super(itemView);
            this.imageViewChannelLogo = imageViewChannelLogo;
            this.badgeItemLocked = badgeItemLocked;
        }
    }
}
