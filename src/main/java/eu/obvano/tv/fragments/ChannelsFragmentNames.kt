package eu.obvano.tv.fragments

import app.model.rows.ChannelCardModel
import app.tv.PresenterDiffAdapter
import app.viewmodel.ChannelListViewModel

// Members of the channels screen under the names its bind coroutine reads them by.

/** The screen's view model (viewModel). */
internal fun ChannelsFragment.viewModel(): ChannelListViewModel = viewModel

/** The grid's adapter (channelsAdapter). */
internal val ChannelsFragment.GridFragment.channels: PresenterDiffAdapter<ChannelCardModel>
    get() = channelsAdapter

/** Shows the list (submitList). */
internal fun <T> PresenterDiffAdapter<T>.submit(list: List<T>, commitCallback: Runnable?) = submitList(list, commitCallback)
