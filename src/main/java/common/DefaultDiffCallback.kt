package common

import androidx.recyclerview.widget.DiffUtil
import app.model.rows.ChannelCardModel

/** Channel cards are the same item when they show the same channel, and unchanged when equal. */
object DefaultDiffCallback : DiffUtil.ItemCallback<ChannelCardModel>() {
    override fun areItemsTheSame(oldItem: ChannelCardModel, newItem: ChannelCardModel): Boolean =
        oldItem.channelId == newItem.channelId

    override fun areContentsTheSame(oldItem: ChannelCardModel, newItem: ChannelCardModel): Boolean =
        oldItem == newItem
}
