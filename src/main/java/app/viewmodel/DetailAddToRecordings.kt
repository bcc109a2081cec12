/*
 * Runs the detail screen's record request and publishes its progress to viewModel.state wrapped in
 * Resource.Success. It sets recordingState to Adding, waits, and performs the add on the recording
 * repository's ioDispatcher. It then sets Remove and emits RecordingsUpdated, or logs the failure,
 * sets Add and emits an ErrorEvent. The class wraps the function as a suspend lambda.
 */
package app.viewmodel

import analytics.Resource
import app.model.RecordingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.repository.RecordingAddSuspend
import timber.log.Timber
import app.tv.DetailContentState
import app.viewmodel.SessionViewModel as DetailViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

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
        // Only the add runs on ioDispatcher; withContext resumes on the caller's context, so the
        // state writes and event emits happen there.
        withContext(viewModel.recordingRepository.ioDispatcher) {
            RecordingAddSuspend(itemId, viewModel.recordingRepository).invoke()
        }
        // Built from the state parameter, so fields changed elsewhere since the call began are
        // replaced; play stays disabled.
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

/**
 * The coroutine body FragmentListener launches for the detail screen's record action: runs
 * DetailAddToRecordings. The continuation slot is always null and not used.
 */
internal class DetailAddToRecordings(
    private val viewModel: DetailViewModel,
    private val state: DetailContentState,
    private val itemId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        DetailAddToRecordings(viewModel, state, itemId)
    }
}
