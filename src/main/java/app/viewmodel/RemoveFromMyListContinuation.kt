/*
 * Removes an item from the user's list on the detail screen and keeps the play button in step. It
 * shows Removing, runs the removal on the repository's IO dispatcher, then shows Add on success or
 * Remove on failure, and emits a matching event. The continuation class is the entry point that a
 * launched coroutine invokes.
 */
package app.viewmodel

import analytics.Resource
import app.model.ItemType
import app.model.ListAction
import app.tv.DetailContentState
import app.repository.MyListItemRemover
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.viewmodel.SessionViewModel as DetailViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Every state written here is a fresh copy of oldState, so any other change made to state while
 * the removal runs is replaced.
 */
private suspend fun DetailViewModel.removeFromMyList(
    oldState: DetailContentState,
    guideId: Long,
    type: ItemType
) {
    state.value = Resource.Success(
        oldState.copy(
            playButtonState = ListAction.Removing
        )
    )
    delay(100)
    try {
        withContext(repository.ioDispatcher) {
            MyListItemRemover(
                repository = repository,
                type = type,
                id = guideId
            ).remove()
        }
        state.value = Resource.Success(
            oldState.copy(
                playButtonState = ListAction.Add
            )
        )
        events.emit(ItemDetailMapper.Success)
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Failed to remove from my list")
        // On failure the button shows Remove again, and the throwable is both logged and emitted
        // as an error event.
        state.value = Resource.Success(
            oldState.copy(
                playButtonState = ListAction.Remove
            )
        )
        events.emit(ItemDetailMapper.ErrorEvent(throwable))
    }
}

/**
 * The coroutine body FragmentListener launches for the detail screen's remove-from-my-list
 * action: runs removeFromMyList. The continuation slot is always null and not used.
 */
internal class RemoveFromMyListContinuation(
    private val viewModel: DetailViewModel,
    private val oldState: DetailContentState,
    private val guideId: Long,
    private val type: ItemType,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeFromMyList(oldState, guideId, type)
    }
}
