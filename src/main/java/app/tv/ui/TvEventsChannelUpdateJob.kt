package app.tv.ui

import app.viewmodel.ChannelCardsViewModel
import eu.obvano.tv.fragments.TvEventsFragment

/**
 * Suspends until the view model's action channel accepts the channel-id update.
 */
internal suspend fun TvEventsFragment.tvEventsChannelUpdateJob(id: Long) {
    viewModel.actions.send(ChannelCardsViewModel.ChannelCardsAction.UpdateChannelId(id))
}

/**
 * The block TvEventsFragment launches to show the events of the channel with the given id.
 */
class TvEventsChannelUpdateJob(
    private val fragment: TvEventsFragment,
    private val id: Long,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.tvEventsChannelUpdateJob(id)
    }
}
