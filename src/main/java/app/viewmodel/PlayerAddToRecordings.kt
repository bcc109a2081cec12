/*
 * Runs the player's record request, writing DetailContentState copies directly to epgState without
 * a Resource wrapper. It sets recordingState to Adding, waits 100 ms, and performs the add on the
 * recording repository's ioDispatcher. It then sets Remove on success or Add on failure. No events
 * are emitted; failures are only logged. The class wraps the function as a suspend lambda.
 */
package app.viewmodel

import app.model.RecordingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.repository.RecordingAddSuspend
import timber.log.Timber
import app.tv.DetailContentState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayerAddToRecordings(
    viewModel: PlayerViewModel,
    state: DetailContentState,
    itemId: Long
) {
    viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Adding)
    delay(100)
    try {
        // The epgState writes after this block run back on the caller's context, since withContext
        // resumes there.
        withContext(viewModel.recordingRepository.ioDispatcher) {
            RecordingAddSuspend(itemId, viewModel.recordingRepository).invoke()
        }
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Remove)
    } catch (t: Throwable) {
        Timber.d(t, "Failed to add to recordings")
        viewModel.epgState.value = state.copy(isPlayButtonEnabled = false, recordingState = RecordingState.Add)
    }
}

/**
 * The coroutine body FragmentListener launches for the player's record action: runs
 * PlayerAddToRecordings. The continuation slot is always null and not used.
 */
internal class PlayerAddToRecordings(
    private val viewModel: PlayerViewModel,
    private val state: DetailContentState,
    private val itemId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PlayerAddToRecordings(viewModel, state, itemId)
    }
}
