package app.viewmodel

import analytics.Resource
import app.model.ItemType
import app.model.ListAction
import kotlinx.coroutines.delay
import timber.log.Timber
import app.tv.DetailContentState

/**
 * Every update copies the passed-in state, so fields changed elsewhere meanwhile are overwritten.
 * The play button stays disabled on every path.
 */
internal suspend fun DetailAddToMyList(
    viewModel: DetailViewModel,
    state: DetailContentState,
    itemId: Long,
    listPosition: Int?,
    itemType: ItemType
) {
    viewModel.state.value = Resource.Success(
        state.copy(isPlayButtonEnabled = false, listAction = ListAction.Adding)
    )
    // Adding stays visible for at least 100 ms before the request starts.
    delay(100)
    try {
        viewModel.recommendationRepository.addToMyList(itemId, listPosition, itemType)
        viewModel.state.value = Resource.Success(
            state.copy(isPlayButtonEnabled = false, listAction = ListAction.Remove)
        )
        viewModel.events.emit(ItemDetailMapper.MyListUpdated)
    } catch (t: Throwable) {
        Timber.d(t, "Failed to add to my list")
        viewModel.state.value = Resource.Success(
            state.copy(isPlayButtonEnabled = false, listAction = ListAction.Add)
        )
        viewModel.events.emit(ItemDetailMapper.ErrorEvent(t))
    }
}
