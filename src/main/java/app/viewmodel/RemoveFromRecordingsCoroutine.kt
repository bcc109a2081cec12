/*
 * Removes a recording and shows its progress in epgState. The state is set to Removing, then after
 * 100 ms the recording repository call runs on its IO dispatcher. Success sets Add and failure
 * restores Remove. RemoveFromRecordingsCoroutine is the launched body that runs it.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import app.model.RecordingState
import app.tv.DetailContentState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun PlayerViewModel.removeFromRecordings(uiState: DetailContentState, programId: Long) {
  // Every state here is a copy of the launch-time uiState, so other fields changed since launch
  // are replaced.
  epgState.value = uiState.copy(recordingState = RecordingState.Removing)
  delay(100)
  // Throwable includes cancellation, so a cancelled removal also falls back to Remove.
  try {
    withContext(recordingRepository.ioDispatcher) { recordingRepository.removeRecording(programId) }
    epgState.value = uiState.copy(recordingState = RecordingState.Add)
  } catch (e: Throwable) {
    Logger.d(e, "Failed to remove from recordings")
    epgState.value = uiState.copy(recordingState = RecordingState.Remove)
  }
}

/**
 * The coroutine body FragmentListener launches for the player's remove-recording action: runs
 * removeFromRecordings. The continuation slot is always null and not used.
 */
internal class RemoveFromRecordingsCoroutine(
  private val viewModel: PlayerViewModel,
  private val uiState: DetailContentState,
  private val programId: Long,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.removeFromRecordings(uiState, programId)
  }
}
