/*
 * Marks a channel as a favourite in the channel list right away, then saves the change through the
 * profile repository and after that the channel repository, each on its own dispatcher. The
 * updated list goes out as a SetData mutation before any I/O starts. If either save throws, the
 * favourite flag is set back to false and a second SetData is emitted. AddChannelToFavorites is
 * the suspend lambda that casts the action and runs this sequence for one collector.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private suspend fun addChannelToFavorites(
    viewModel: ChannelsViewModel,
    action: ChannelListViewModel.Action.AddToFavorites,
    collector: FlowCollector<ChannelListViewModel.Mutation>
) {
    val id = action.channelId
    val currentState = viewModel.state
    val profileRepository = viewModel.profileRepository
    val channelRepository = viewModel.channelRepository

    // The flagged copy is emitted first, so the list shows the change before either repository
    // answers.
    val updatedList = updateFavorite(
        viewModel,
        currentState.data.cardModels,
        id,
        true
    )
    collector.emit(ChannelListViewModel.Mutation.SetData(updatedList, currentState.channelType))

    try {
        withContext(profileRepository.ioDispatcher) {
            addFavoriteChannelSuspend(profileRepository, id)
        }

        withContext(channelRepository.dispatcher) {
            addToFavoritesContinuation(channelRepository, id)
        }
    } catch (th: Throwable) {
        timber.log.Timber.d(th, "Failed to add channel to favorites")
        // This reads viewModel.state again instead of currentState, so the revert applies to the
        // list as it is after the I/O, not to the snapshot taken before it.
        val revertedList = updateFavorite(
            viewModel,
            viewModel.state.data.cardModels,
            id,
            false
        )
        collector.emit(
            ChannelListViewModel.Mutation.SetData(
                revertedList,
                viewModel.state.channelType
            )
        )
    }
}

/**
 * The flow body ChannelListViewModel builds for AddToFavorites. The continuation slot is always
 * null and not used.
 */
internal class AddChannelToFavorites(
    private val action: ChannelListViewModel.Action,
    private val viewModel: ChannelListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ChannelListViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChannelListViewModel.Mutation>) {
        // The cast throws ClassCastException if any other Action is passed in.
        addChannelToFavorites(viewModel, action as ChannelListViewModel.Action.AddToFavorites, collector)
    }
}
