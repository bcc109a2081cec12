/*
 * Background job that clears the recommendation repository's row caches, asks the recording
 * repository to emit, and then signals the recordings flow so screens reload. Only an IOException
 * is caught; it is logged and the work ends as a failure without retry.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import analytics.ListFlows
import repositories.RecommendationRepository
import app.repository.RecordingRepository
import timber.log.Timber
import java.io.IOException

class ClearRecordingsCacheWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val recommendationRepository: RecommendationRepository,
    private val recordingRepository: RecordingRepository,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork() =
        try {
            recommendationRepository.rowsCache = null
            recommendationRepository.rowByIdCache.evictAll()
            recordingRepository.emit()
            Timber.d("request recordings refresh")
            // Signalled last, after both repositories have been updated.
            ListFlows.recordingsFlow.emit(Unit)
            ListenableWorker.Result.Success()
        } catch (e: IOException) {
            Timber.e(e, "Failed to clear recordings cache")
            ListenableWorker.Result.Failure()
        }
}
