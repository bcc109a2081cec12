/*
 * Runs the player's add-to-my-list request, writing DetailContentState copies directly to epgState
 * without a Resource wrapper. It sets listAction to Adding, waits 100 ms, calls the repository,
 * then sets Remove on success or Add on failure. Unlike the detail variant it emits no events;
 * failures are only logged. The class wraps the function as a suspend lambda.
 */
package app.viewmodel

import app.model.ItemType
import app.model.ListAction
import kotlinx.coroutines.delay
import timber.log.Timber
import app.tv.DetailContentState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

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
        // Copies the state parameter, so epgState changes made during the request are replaced;
        // play stays disabled.
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, listAction = ListAction.Remove)
    } catch (t: Throwable) {
        Timber.d(t, "Failed to add to my list")
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, listAction = ListAction.Add)
    }
}

/**
 * The coroutine body FragmentListener launches for the player's add-to-my-list action: runs
 * PlayerAddToMyList. The continuation slot is always null and not used.
 */
internal class PlayerAddToMyList(
    private val viewModel: PlayerViewModel,
    private val state: DetailContentState,
    private val itemId: Long,
    private val listPosition: Int?,
    private val itemType: ItemType,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PlayerAddToMyList(viewModel, state, itemId, listPosition, itemType)
    }
}
