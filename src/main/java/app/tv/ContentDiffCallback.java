/*
 * DiffUtil callback for channel cards: two cards count as the same item when their channelId
 * values are equal. Items of any other type fail the casts with ClassCastException.
 */
package app.tv;

import app.model.rows.ChannelCardModel;
import androidx.recyclerview.widget.DiffUtil;

public final class ContentDiffCallback extends DiffUtil.ItemCallback {
    /**
     * A single shared instance is enough because the callback holds no state.
     */
    public static final ContentDiffCallback INSTANCE = new ContentDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return se.i_2.a((ChannelCardModel) oldItem, (ChannelCardModel) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ChannelCardModel oldModel = (ChannelCardModel) oldItem;
        ChannelCardModel newModel = (ChannelCardModel) newItem;
        return oldModel.channelId == newModel.channelId;
    }
}
