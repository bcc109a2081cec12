/*
 * Background job that reads one content selection event from its input data and records it through
 * the logger repository on that repository's IO dispatcher. A missing or non-positive required
 * value ends the work at once as a failure, with no retry; only an IOException from logging leads
 * to retries.
 */
package eu.obvano.data.utils

import app.model.SelectionKind
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import app.model.ItemType
import app.repository.LoggerRepository
import timber.log.Timber
import java.io.IOException
import java.util.Date

class MotvAnalyticsWorker(
    context: Context,
    params: WorkerParameters,
    private val loggerRepository: LoggerRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        val id = inputData.getLong("content_id", 0).takeIf { it > 0 }
            ?: return ListenableWorker.Result.Failure()
        val type = inputData.getString("content_type")
            ?.let { ItemType.valueOf(it) }
            ?: return ListenableWorker.Result.Failure()
        val selectionType = inputData.getString("selection_type")
            ?.let { SelectionKind.valueOf(it) }
            ?: return ListenableWorker.Result.Failure()
        val timestamp = inputData.getLong("timestamp", 0).takeIf { it > 0 }
            ?.let { Date(it) } ?: return ListenableWorker.Result.Failure()
        // The remaining fields are optional: a row_id of 0 or less becomes null, and absent
        // strings stay null.
        val rowId = inputData.getLong("row_id", 0).takeIf { it > 0 }
        val rowType = inputData.getString("row_type")
        val searchTerm = inputData.getString("search_term")
        return try {
            withContext(loggerRepository.ioDispatcher) {
                loggerRepository.logAnalytics(
                    itemId = id,
                    type = type,
                    rowId = rowId,
                    rowKind = rowType,
                    searchTerm = searchTerm,
                    selectionType = selectionType,
                    timestamp = timestamp,
                )
            }
            ListenableWorker.Result.Success()
        } catch (e: IOException) {
            Timber.e(e, "Failed to log app analytics")
            // runAttemptCount starts at zero, so attempts 0 to 3 retry and the fifth run fails.
            if (runAttemptCount > 3) ListenableWorker.Result.Failure() else ListenableWorker.Result.Retry()
        }
    }
}
