package app.viewmodel

import app.model.RecordingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.repository.RecordingAddSuspend
import timber.log.Timber
import app.tv.DetailContentState

/**
 * Unlike the detail version, no event is emitted. The add runs on the repository's ioDispatcher,
 * and a failure only logs and reverts to Add.
 */
internal suspend fun PlayerAddToRecordings(
    viewModel: PlayerViewModel,
    state: DetailContentState,
    itemId: Long
) {
    viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Adding)
    delay(100)
    try {
        withContext(viewModel.recordingRepository.ioDispatcher) {
            RecordingAddSuspend(itemId, viewModel.recordingRepository)
        }
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Remove)
    } catch (t: Throwable) {
        Timber.d(t, "Failed to add to recordings")
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Add)
    }
}
