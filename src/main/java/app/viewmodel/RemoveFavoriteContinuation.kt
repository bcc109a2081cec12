/*
 * Removes a channel from favorites optimistically: the cleared flag is emitted at once, both
 * sources are then updated on their own dispatchers, and on failure the flag is set back.
 */
package app.viewmodel

import app.repository.RemoveFavoriteChannel
import app.repository.RemoveFavoritesLambda
import app.viewmodel.ChannelListViewModel.Action
import app.viewmodel.ChannelListViewModel.Mutation
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RemoveFavoriteContinuation(val action: Action.RemoveFromFavorites, val viewModel: ChannelListViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Mutation>) {
        val channelId = action.channelId
        // Emitting before the IO work lets the list show the removal without waiting.
        collector.emit(Mutation.SetData(viewModel.updateFavorite(viewModel.state.cardModels.models, channelId, false), viewModel.state.channelType))
        try {
            withContext(viewModel.refreshSource.ioDispatcher) { RemoveFavoriteChannel(viewModel.refreshSource, channelId)() }
            // Runs only after the first removal succeeds, because a throw there skips straight to
            // the catch.
            withContext(viewModel.channelSource.dispatcher) { RemoveFavoritesLambda(viewModel.channelSource, channelId).invoke() }
        } catch (e: Throwable) {
            // State is read again here, so the flag is restored on the models current at that
            // moment.
            Logger.d(e, "Failed to remove channel from favorites")
            // Restore the favorite flag on the current state
            collector.emit(Mutation.SetData(viewModel.updateFavorite(viewModel.state.cardModels.models, channelId, true), viewModel.state.channelType))
        }
    }
}
