package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private suspend fun addChannelToFavorites(
    viewModel: ChannelsViewModel,
    action: ChannelsViewModel.Action.AddToFavorites,
    collector: FlowCollector<ChannelsViewModel.Mutation>
) {
    val id = action.channelId
    val currentState = viewModel.state
    val profileRepository = viewModel.profileRepository
    val channelRepository = viewModel.channelRepository

    val updatedList = updateFavorite(
        viewModel,
        currentState.data.cardModels,
        id,
        true
    )
    collector.emit(ChannelsViewModel.Mutation.SetData(updatedList, currentState.channelType))

    try {
        // The profile write runs first; the channel repository is only updated after it succeeds.
        withContext(profileRepository.ioDispatcher) {
            addFavoriteChannelSuspend(profileRepository, id)
        }

        withContext(channelRepository.dispatcher) {
            addToFavoritesContinuation(channelRepository, id)
        }
    } catch (th: Throwable) {
        timber.log.Timber.d(th, "Failed to add channel to favorites")
        // Reverts against the latest state, not currentState, so changes emitted in the meantime
        // are kept.
        val revertedList = updateFavorite(
            viewModel,
            viewModel.state.data.cardModels,
            id,
            false
        )
        collector.emit(
            ChannelsViewModel.Mutation.SetData(
                revertedList,
                viewModel.state.channelType
            )
        )
    }
}
