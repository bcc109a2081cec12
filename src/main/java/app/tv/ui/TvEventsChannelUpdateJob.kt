package app.tv.ui

import app.viewmodel.ChannelCardsViewModel
import eu.obvano.tv.fragments.TvEventsFragment

/**
 * Suspends until the view model's action channel accepts the channel-id update.
 */
internal suspend fun TvEventsFragment.tvEventsChannelUpdateJob(id: Long) {
    viewModel.actions.send(ChannelCardsViewModel.ChannelCardsAction.UpdateChannelId(id))
}
