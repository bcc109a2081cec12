/*
 * Registers the device's messaging token in the background once a session token and profile exist.
 * The token comes from the input data, or else is fetched from Firebase. It is then passed to
 * DeviceFindCurrentCoroutine on the repository's I/O dispatcher. A failure there is retried a
 * limited number of times, while a failed token fetch ends the work at once.
 */
package eu.obvano.tv.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.ProfileStore
import app.repository.ChannelRepository2
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class RegisterFirebaseIdWorker(context: Context, workerParameters: WorkerParameters, private val deviceRepository: ChannelRepository2, private val sessionManager: ProfileStore) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // This check retries with no limit of its own, but each retry still raises
        // runAttemptCount, which the limit below uses.
        if (sessionManager.getToken() == null || sessionManager.getProfile() == null) return Result.retry()
        // Falls back to requesting the token when none was passed in the input data
        val id = inputData.getString("token") ?: try {
            // Blocks for up to 10 seconds; a timeout or error gives failure with no retry.
            Tasks.await(com.google.firebase.messaging.FirebaseMessaging.getInstance().token, 10, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            e.printStackTrace()
            return Result.failure()
        }

        return try {
            withContext(deviceRepository.ioDispatcher) {
                app.repository.DeviceFindCurrentCoroutine(id)
            }
            Result.success()
        } catch (e: Throwable) {
            e.printStackTrace()
            // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and attempt 3 fails;
            // retries from the session check count toward this limit.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
