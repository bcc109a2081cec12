/*
 * Runs the detail screen's add-to-my-list request and publishes its progress to viewModel.state
 * wrapped in Resource.Success. It sets listAction to Adding, waits, then calls the repository and
 * sets Remove and emits MyListUpdated, or logs the failure, sets Add and emits an ErrorEvent. The
 * class wraps the function as a suspend lambda.
 */
package app.viewmodel

import analytics.Resource
import app.model.ItemType
import app.model.ListAction
import kotlinx.coroutines.delay
import timber.log.Timber
import app.tv.DetailContentState
import app.viewmodel.SessionViewModel as DetailViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun DetailAddToMyList(
    viewModel: DetailViewModel,
    state: DetailContentState,
    itemId: Long,
    listPosition: Int?,
    itemType: ItemType
) {
    // isPlayButtonEnabled is false here and in both outcomes, so this flow never re-enables play.
    viewModel.state.value = Resource.Success(
        state.copy(isPlayButtonEnabled = false, listAction = ListAction.Adding)
    )
    // Keeps the Adding state published for at least 100 ms before the request starts.
    delay(100)
    try {
        viewModel.recommendationRepository.addToMyList(itemId, listPosition, itemType)
        // Each update copies the state parameter, not the current viewModel.state value, so fields
        // changed elsewhere meanwhile are replaced.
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

/**
 * The coroutine body FragmentListener launches for the detail screen's add-to-my-list action:
 * runs DetailAddToMyList. The continuation slot is always null and not used.
 */
internal class DetailAddToMyList(
    private val viewModel: DetailViewModel,
    private val state: DetailContentState,
    private val itemId: Long,
    private val listPosition: Int?,
    private val itemType: ItemType,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        DetailAddToMyList(viewModel, state, itemId, listPosition, itemType)
    }
}
