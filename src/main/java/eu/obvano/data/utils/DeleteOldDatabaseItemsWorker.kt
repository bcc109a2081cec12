/*
 * Cleanup job that deletes stored events older than thirty days and, when a notification
 * repository is supplied, notifications older than seven days. Each deletion runs on its own
 * repository's IO dispatcher. Any throwable leads to a retry until the attempt count reaches
 * three, after which the work fails.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import app.repository.EventRepository
import app.repository.deleteAllBefore
import repositories.NotificationRepository
import java.util.Calendar

class DeleteOldDatabaseItemsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val eventRepository: EventRepository,
    private val notificationRepository: NotificationRepository?,
) : CoroutineWorker(context, workerParameters) {

    // Removes events older than 30 days and notifications older than 7 days.
    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            withContext(eventRepository.ioDispatcher) {
                // The cutoff is the current instant minus 30 calendar days, read from the device
                // clock when the work runs, so a retried run uses a later cutoff.
                eventRepository.deleteEventsBefore(Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_MONTH, -30)
                }.time)
            }
            notificationRepository?.let {
                withContext(notificationRepository.ioDispatcher) {
                    notificationRepository.deleteAllBefore(Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_MONTH, -7)
                    }.time)
                }
            }
            ListenableWorker.Result.Success()
        } catch (t: Throwable) {
            t.printStackTrace()
            // runAttemptCount starts at zero, so runs 0, 1 and 2 retry and the fourth run fails,
            // for at most four runs.
            if (runAttemptCount < 3) {
                ListenableWorker.Result.Retry()
            } else {
                ListenableWorker.Result.Failure()
            }
        }
    }
}
