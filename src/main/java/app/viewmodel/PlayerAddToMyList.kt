package app.viewmodel

import app.model.ItemType
import app.model.ListAction
import kotlinx.coroutines.delay
import timber.log.Timber
import app.tv.DetailContentState

/**
 * Writes epgState directly, without a Resource wrapper, and emits no events. A failure is only
 * logged and reverts listAction to Add.
 */
internal suspend fun PlayerAddToMyList(
    viewModel: PlayerViewModel,
    state: DetailContentState,
    itemId: Long,
    listPosition: Int?,
    itemType: ItemType
) {
    viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, listAction = ListAction.Adding)
    delay(100)
    try {
        viewModel.recommendationRepository.addToMyList(itemId, listPosition, itemType)
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, listAction = ListAction.Remove)
    } catch (t: Throwable) {
        Timber.d(t, "Failed to add to my list")
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, listAction = ListAction.Add)
    }
}
