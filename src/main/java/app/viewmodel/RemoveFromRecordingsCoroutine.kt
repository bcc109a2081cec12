package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import app.model.RecordingState
import app.tv.DetailContentState

private suspend fun PlayerViewModel.removeFromRecordings(uiState: DetailContentState, programId: Long) {
  epgState.value = uiState.copy(recordingState = RecordingState.Removing)
  delay(100)
  try {
    withContext(recordingRepository.ioDispatcher) { recordingRepository.removeRecording(programId) }
    epgState.value = uiState.copy(recordingState = RecordingState.Add)
  } catch (e: Throwable) {
    Logger.d(e, "Failed to remove from recordings")
    epgState.value = uiState.copy(recordingState = RecordingState.Remove)
  }
}
