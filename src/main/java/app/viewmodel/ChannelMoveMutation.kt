/*
 * Moves one channel card by a signed offset within the current list and emits the reordered copy
 * as SetData. The target index is clamped to the list's bounds. ChannelMoveMutation casts the
 * action and runs this for one collector.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

private suspend fun channelMoveMutation(
    vm: ChannelsViewModel,
    action: ChannelListViewModel.Action.MoveChannel,
    collector: FlowCollector<ChannelListViewModel.Mutation>
) {
    val currentState = vm.state
    val mutableList = currentState.data.cardModels.toMutableList()
    val originalIndex = mutableList.indexOfFirst { channelCardModel ->
        channelCardModel.channelId == action.channelId
    }
    // If no card has the id, indexOfFirst gives -1 and removeAt throws.
    val movedCard = mutableList.removeAt(originalIndex)

    // The bound is the size after removal, so that size means the end of the list. With 5 cards,
    // index 3 and offset 4, the sum 7 is clamped to 4, which appends. With offset -10, the sum -7
    // becomes 0.
    val newIndex = maxOf(0, minOf(originalIndex + action.offset, mutableList.size)).toInt()
    mutableList.add(newIndex, movedCard)
    collector.emit(ChannelListViewModel.Mutation.SetData(mutableList, currentState.channelType))
}

/**
 * The flow body ChannelListViewModel builds for MoveChannel. The continuation slot is always null
 * and not used.
 */
internal class ChannelMoveMutation(
    private val action: ChannelListViewModel.Action,
    private val viewModel: ChannelListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ChannelListViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChannelListViewModel.Mutation>) {
        channelMoveMutation(viewModel, action as ChannelListViewModel.Action.MoveChannel, collector)
    }
}
