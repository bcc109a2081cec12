package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun channelMoveMutation(
    vm: ChannelsViewModel,
    action: ChannelsViewModel.Action.MoveChannel,
    collector: FlowCollector<ChannelsViewModel.Mutation>
) {
    val currentState = vm.state
    val mutableList = currentState.data.cardModels.toMutableList()
    val originalIndex = mutableList.indexOfFirst { channelCardModel ->
        channelCardModel.channelId == action.channelId
    }
    // If no card has the channelId, indexOfFirst gives -1 and removeAt throws.
    val movedCard = mutableList.removeAt(originalIndex)

    // Clamped to 0..size of the shortened list. With 5 cards, the card at 3 moved by +4 goes to
    // index 4, the end.
    val newIndex = maxOf(0, minOf(originalIndex + action.offset, mutableList.size)).toInt()
    mutableList.add(newIndex, movedCard)
    collector.emit(ChannelsViewModel.Mutation.SetData(mutableList, currentState.channelType))
}
