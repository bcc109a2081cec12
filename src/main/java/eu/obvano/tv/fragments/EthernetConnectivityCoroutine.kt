/*
 * Forces a refresh for the current channel and restarts the one-minute timer; removing the pending
 * runnable first keeps the posts from stacking.
 */
package eu.obvano.tv.fragments

import app.viewmodel.ChannelListViewModel

internal class EthernetConnectivityCoroutine(private val fragment: TvChannelsFragment) {
    suspend fun invoke() {
        fragment.handler.removeCallbacks(fragment.refreshRunnable)
        fragment.viewModel.actions.send(ChannelListViewModel.Action.Refresh(fragment.currentChannelId))
        fragment.handler.postDelayed(fragment.refreshRunnable, 60000L)
    }
}
