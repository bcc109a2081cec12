/*
 * DiffUtil callback for favorite channel cards: a card keeps its identity while channelId matches,
 * and i_2.a on the two models decides whether an existing card needs rebinding.
 */
package app.tv;

import app.viewmodel.FavoriteChannelCardModel;
import se.i_2;
import androidx.recyclerview.widget.DiffUtil;

public final class ChannelDiffCallback extends DiffUtil.ItemCallback {

    public static final ChannelDiffCallback INSTANCE = new ChannelDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return i_2.a((FavoriteChannelCardModel) oldItem, (FavoriteChannelCardModel) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        FavoriteChannelCardModel favoriteChannelCardModel = (FavoriteChannelCardModel) oldItem;
        FavoriteChannelCardModel favoriteChannelCardModel2 = (FavoriteChannelCardModel) newItem;
        return favoriteChannelCardModel.channelId == favoriteChannelCardModel2.channelId;
    }
}
