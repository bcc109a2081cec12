/*
 * Removes a program from the user's list and shows its progress in epgState. The state is set to
 * Removing, then after 100 ms the repository call runs on its IO dispatcher. On success the state
 * becomes Add; on failure it goes back to Remove. RemoveFromMyListCoroutine is the launched body
 * that runs it.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import app.model.ItemType
import app.model.ListAction
import app.tv.DetailContentState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun PlayerViewModel.removeFromMyList(
  uiState: DetailContentState,
  programId: Long,
  type: ItemType
) {
  // Each new state is copied from the uiState passed at launch, not from the current epgState.
  // Changes made since launch are therefore overwritten.
  epgState.value = uiState.copy(action = ListAction.Removing)
  delay(100)
  // Catching Throwable also catches cancellation during the delay or the call, which resets the
  // state to Remove.
  try {
    withContext(repository.ioDispatcher) { repository.removeFromMyList(programId, type) }
    epgState.value = uiState.copy(action = ListAction.Add)
  } catch (e: Throwable) {
    Logger.d(e, "Failed to remove from my list")
    epgState.value = uiState.copy(action = ListAction.Remove)
  }
}

/**
 * The coroutine body FragmentListener launches for the player's remove-from-my-list action: runs
 * removeFromMyList. The continuation slot is always null and not used.
 */
internal class RemoveFromMyListCoroutine(
  private val viewModel: PlayerViewModel,
  private val uiState: DetailContentState,
  private val programId: Long,
  private val type: ItemType,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.removeFromMyList(uiState, programId, type)
  }
}
