/*
 * Removes an asset from recordings for the detail screen and mirrors progress in the published
 * detail state: Removing while the call runs, Add on success and Remove again on failure. On
 * success a Dismissed event is emitted. On the Recording session, a Unit follows on actions after
 * a pause. Any failure is logged and emitted as a Failure event. RemoveFromRecordingsJob wraps the
 * call as a suspending lambda.
 */
package app.viewmodel

import app.model.ItemType
import app.model.RecordingState
import app.viewmodel.DetailStates as ProcessState
import app.tv.DetailContentState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.viewmodel.SessionViewModel as DetailViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun DetailViewModel.removeFromRecordings(
    contentState: DetailContentState,
    assetId: Long
) {
    detailState.value = ProcessState.Success(
        data = contentState.copy(
            recordingState = RecordingState.Removing,
        )
    )
    delay(100)
    try {
        val recordingRepository = settings
        // Only the repository call runs on its IO dispatcher. The state updates and emissions stay
        // in the caller's context.
        withContext(recordingRepository.ioDispatcher) {
            recordingRepository.removeRecordingCoroutine(assetId)
        }
        detailState.value = ProcessState.Success(
            data = contentState.copy(
                recordingState = RecordingState.Add,
            )
        )
        events.emit(DetailEvent.Dismissed)
        if (session == ItemType.Recording) {
            // The 400 ms pause separates the Dismissed event from the later emission on actions.
            delay(400)
            actions.emit(Unit)
        }
    } catch (e: Throwable) {
        Timber.e(e, "Failed to remove from recordings")
        detailState.value = ProcessState.Success(
            data = contentState.copy(
                recordingState = RecordingState.Remove,
            )
        )
        events.emit(DetailEvent.Failure(e))
    }
}

/**
 * The coroutine body FragmentListener launches for the detail screen's remove-recording action:
 * runs removeFromRecordings. The continuation slot is always null and not used.
 */
internal class RemoveFromRecordingsJob(
    private val viewModel: DetailViewModel,
    private val contentState: DetailContentState,
    private val assetId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeFromRecordings(contentState, assetId)
    }
}
