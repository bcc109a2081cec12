package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import app.model.ItemType
import app.model.ListAction
import app.tv.DetailContentState

private suspend fun PlayerViewModel.removeFromMyList(
  uiState: DetailContentState,
  programId: Long,
  type: ItemType
) {
  // Removing is shown before the call starts. Success then offers Add, and failure offers Remove
  // again.
  epgState.value = uiState.copy(action = ListAction.Removing)
  delay(100)
  try {
    // The repository call runs on the repository's ioDispatcher, so the caller's dispatcher is not
    // blocked.
    withContext(repository.ioDispatcher) { repository.removeFromMyList(programId, type) }
    epgState.value = uiState.copy(action = ListAction.Add)
  } catch (e: Throwable) {
    Logger.d(e, "Failed to remove from my list")
    epgState.value = uiState.copy(action = ListAction.Remove)
  }
}
