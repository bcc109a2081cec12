package app.tv;

import app.model.rows.ChannelCardModel;

public final class ContentDiffCallback extends androidx.recyclerview.widget.m_2.e_2 {
    public static final ContentDiffCallback INSTANCE = new ContentDiffCallback();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        return se.i_2.a((ChannelCardModel) oldItem, (ChannelCardModel) newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        ChannelCardModel oldModel = (ChannelCardModel) oldItem;
        ChannelCardModel newModel = (ChannelCardModel) newItem;
        return oldModel.channelId == newModel.channelId;
    }
}
