package app.viewmodel

import analytics.Resource
import app.model.RecordingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.repository.RecordingAddSuspend
import timber.log.Timber
import app.tv.DetailContentState

/**
 * Every update starts from the passed-in state, keeps the play button disabled and changes only
 * recordingState.
 */
internal suspend fun DetailAddToRecordings(
    viewModel: DetailViewModel,
    state: DetailContentState,
    itemId: Long
) {
    viewModel.state.value = Resource.Success(
        state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Adding)
    )
    delay(100)
    try {
        // Runs on the repository's ioDispatcher. Its exceptions reach the catch below, which
        // reverts to Add.
        withContext(viewModel.recordingRepository.ioDispatcher) {
            RecordingAddSuspend(itemId, viewModel.recordingRepository)
        }
        viewModel.state.value = Resource.Success(
            state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Remove)
        )
        viewModel.events.emit(ItemDetailMapper.RecordingsUpdated)
    } catch (t: Throwable) {
        Timber.d(t, "Failed to add to recordings")
        viewModel.state.value = Resource.Success(
            state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Add)
        )
        viewModel.events.emit(ItemDetailMapper.ErrorEvent(t))
    }
}
