package common

import eu.obvano.tv.fragments.TvChannelsFragment

/**
 * Gives the channel grid the id of the channel playing now; the grid's presenter reads it as the
 * position of its ProgressSource.
 */
abstract class SelectedIdSupplier : TvChannelsFragment.GridFragment.SelectedChannelIdProvider {
    abstract fun getChannelId(): Long?

    override fun getPosition(): Long? = getChannelId()
}
