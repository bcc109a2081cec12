/*
 * Restarts the channel list's timed refresh: it cancels any pending refreshRunnable, sends a
 * Refresh action, and posts the runnable again 60000 ms later.
 */
package eu.obvano.tv.fragments

import app.viewmodel.ChannelListViewModel

class EthernetStateCoroutine(
    private val fragment: ChannelsFragment,
) {
    suspend operator fun invoke() {
        fragment.handler.removeCallbacks(fragment.refreshRunnable)
        fragment.viewModel.actions.send(ChannelListViewModel.Action.Refresh(null, fragment.channelType, 1))
        fragment.handler.postDelayed(fragment.refreshRunnable, 60000)
    }
}
