/*
 * Reports a user's audio or text track choice to the profile repository, using WorkManager input
 * data. The track_type string picks the call, which runs on the repository's IO dispatcher, and
 * every error ends as failure with no retry.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import eu.obvano.data.model.TrackType
import app.repository.ProfileRepository
import kotlinx.coroutines.withContext
import timber.log.Timber

class TrackSelectionWorker(
    context: Context,
    params: WorkerParameters,
    val profileRepository: ProfileRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // A missing track_type returns failure at once. A name not in TrackType makes valueOf
            // throw, which the catch also turns into failure.
            when (TrackType.valueOf(inputData.getString("track_type") ?: return Result.failure())) {
                TrackType.Audio -> withContext(profileRepository.ioDispatcher) {
                    // A channel_id of 0, which is also the default when the key is absent, becomes
                    // null. vodId is passed as read, and is 0 when missing.
                    profileRepository.notifyAudioTrackChanged(
                        language = inputData.getString("language"),
                        channelId = inputData.getLong("channel_id", 0L).takeIf { it != 0L },
                        vodId = inputData.getLong("vodId", 0L)
                    )
                }
                TrackType.Text -> withContext(profileRepository.ioDispatcher) {
                    profileRepository.notifyTextTrackChanged(
                        language = inputData.getString("language"),
                        channelId = inputData.getLong("channel_id", 0L).takeIf { it != 0L },
                        vodId = inputData.getLong("vodId", 0L)
                    )
                }
                // Video selections are not reported.
                else -> {}
            }
            Result.success()
        } catch (e: Throwable) {
            Timber.e(e, "Failed to log track selection")
            Result.failure()
        }
    }
}
