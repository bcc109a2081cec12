package app.viewmodel

import app.model.ItemType
import app.model.RecordingState
import app.viewmodel.ProcessState
import app.tv.DetailContentState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun DetailViewModel.removeFromRecordings(
    contentState: DetailContentState,
    assetId: Long
) {
    // The Removing state is published before the removal call starts, so the card shows it for the
    // whole request.
    detailState.value = ProcessState.Success(
        data = contentState.copy(
            recordingState = RecordingState.Removing,
        )
    )
    delay(100)
    try {
        val recordingRepository = settings
        withContext(recordingRepository.ioDispatcher) {
            recordingRepository.removeRecordingCoroutine(assetId)
        }
        // On success the card switches to Add, and only then is Dismissed emitted.
        detailState.value = ProcessState.Success(
            data = contentState.copy(
                recordingState = RecordingState.Add,
            )
        )
        events.emit(DetailEvent.Dismissed)
        // Only sessions of type Recording get the extra signal on actions, 400 ms after the
        // dismissal.
        if (session == ItemType.Recording) {
            delay(400)
            actions.emit(Unit)
        }
    } catch (e: Throwable) {
        Timber.e(e, "Failed to remove from recordings")
        // Any failure puts the card in the Remove state and reports the error as an event.
        detailState.value = ProcessState.Success(
            data = contentState.copy(
                recordingState = RecordingState.Remove,
            )
        )
        events.emit(DetailEvent.Failure(e))
    }
}
