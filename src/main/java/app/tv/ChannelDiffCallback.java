package app.tv;

import app.viewmodel.FavoriteChannelCardModel;
import se.i_2;

/**
 * Both methods cast to FavoriteChannelCardModel, so any other item type throws ClassCastException.
 */
public final class ChannelDiffCallback extends androidx.recyclerview.widget.m_2.e_2 {

    public static final ChannelDiffCallback INSTANCE = new ChannelDiffCallback();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        return i_2.a((FavoriteChannelCardModel) oldItem, (FavoriteChannelCardModel) newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        FavoriteChannelCardModel favoriteChannelCardModel = (FavoriteChannelCardModel) oldItem;
        FavoriteChannelCardModel favoriteChannelCardModel2 = (FavoriteChannelCardModel) newItem;
        // Only channelId is compared, so cards for one channel match here even when their other
        // fields differ.
        return favoriteChannelCardModel.channelId == favoriteChannelCardModel2.channelId;
    }
}
