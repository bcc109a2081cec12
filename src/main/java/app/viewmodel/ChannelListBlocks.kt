package app.viewmodel

import app.viewmodel.ChannelListViewModel.Action
import app.viewmodel.ChannelListViewModel.Mutation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// The flow bodies of ChannelListViewModel.actionToMutations() that run a split-out step. Each is
// built with the view model's arguments and a trailing continuation slot, which is always null and
// not used.

/** Loads the channels of a Refresh action. */
internal class ChannelsFetchBlock(
    private val action: Action,
    private val viewModel: ChannelListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Mutation>) {
        MutateChannelsFetch(action as Action.Refresh, viewModel)(collector)
    }
}

/** Removes the channel of a RemoveFromFavorites action from the favourites. */
internal class RemoveFavoriteBlock(
    private val action: Action,
    private val viewModel: ChannelListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Mutation>) {
        RemoveFavoriteContinuation(action as Action.RemoveFromFavorites, viewModel)(collector)
    }
}

/** Saves the order shown; it emits nothing. */
internal class SaveChannelOrderBlock(
    private val viewModel: ChannelListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Mutation>) {
        SaveChannelOrderContinuation(viewModel)()
    }
}
