package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import fd.TrackType
import app.repository.ProfileRepository
import kotlinx.coroutines.withContext
import xg.Logger

class TrackSelectionWorker(
    context: Context,
    params: WorkerParameters,
    val profileRepository: ProfileRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // A missing "track_type" fails without logging. An unknown name makes valueOf throw,
            // which the catch below turns into failure.
            when (TrackType.valueOf(inputData.getString("track_type") ?: return Result.failure())) {
                TrackType.Audio -> withContext(profileRepository.ioDispatcher) {
                    profileRepository.notifyAudioTrackChanged(
                        language = inputData.getString("language"),
                        channelId = inputData.getLong("channel_id", 0L),
                        vodId = inputData.getLong("vodId", 0L)
                    )
                }
                TrackType.Text -> withContext(profileRepository.ioDispatcher) {
                    profileRepository.notifyTextTrackChanged(
                        language = inputData.getString("language"),
                        channelId = inputData.getLong("channel_id", 0L),
                        vodId = inputData.getLong("vodId", 0L)
                    )
                }
            }
            Result.success()
        } catch (e: Throwable) {
            Logger.error(e, "Failed to log track selection")
            Result.failure()
        }
    }
}
