/*
 * Mirrors the signed-in profile's recommendation rows into Android TV home-screen preview channels
 * as a background job. doWork fetches the rows on the repository's dispatcher and keeps only the
 * named ones. It deletes channels that match no kept row, then for each row either publishes a new
 * channel with all its programs, or updates the existing channel and reconciles its programs.
 * buildChannel and the companion's buildProgram turn rows and recommendations into provider
 * entries, storing their ids as internal provider ids; those ids are what match provider entries
 * back to data on later runs. The home screen is asked to show a channel only until one request
 * succeeds, and not at all if any channel is already browsable.
 */
package eu.obvano.tv.utils

import analytics.ProfileStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.darkflix.darkflixplus.tv.R
import app.model.ItemType
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationRow
import eu.obvano.tv.activities.MainActivity
import java.io.IOException
import kotlinx.coroutines.withContext
import repository.RecommendationRepository
import repository.getAtvHomepageRows
import timber.log.Timber

/**
 * Silences the restricted-API lint check for every member of the class.
 */
@SuppressLint("RestrictedApi")
class AtvHomepageRowsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val previewChannelHelper: PreviewChannelHelper,
    private val recommendationRepository: RecommendationRepository,
    private val sessionManager: ProfileStore
) : CoroutineWorker(context, workerParameters) {
    /**
     * Returns retry when no session exists or an IOException escapes, failure for any other
     * throwable, and success otherwise.
     */
    override suspend fun doWork(): Result {
        // Both token and profile must be present; retry hands rescheduling to WorkManager instead
        // of writing channels with no profile.
        if (sessionManager.token == null || sessionManager.profile == null) {
            Timber.i("Retrying because we're not logged in")
            return Result.retry()
        }

        try {
            // Only the repository fetch moves to the repository's dispatcher; the provider reads
            // and writes below run in the worker's own coroutine context.
            val rows = withContext(recommendationRepository.ioDispatcher) {
                getAtvHomepageRows(recommendationRepository)
            }

            // Rows with a null or empty name count as absent, so the cleanup below also deletes
            // their channels. For example, rows named "Movies" and "" keep only the Movies
            // channel.
            val nonEmptyRows = rows.filter { !it.name.isNullOrEmpty() }

            // Remove channels whose row is no longer among the recommendations
            previewChannelHelper.allChannels
                .filter { channel ->
                    nonEmptyRows.none { row ->
                        row.id.toString() == channel.internalProviderId
                    }
                }
                .forEach { channel ->
                    previewChannelHelper.deletePreviewChannel(channel.id)
                }

            // The system is asked at most once to show a channel on the home screen
            var requestedBrowsable = previewChannelHelper.allChannels.any { channel ->
                channel.isBrowsable
            }

            for (row in nonEmptyRows) {
                // allChannels is queried again on every pass, so a channel published for an
                // earlier row is visible here. A second row with the same id therefore takes the
                // update path instead of publishing a duplicate.
                val channel = previewChannelHelper.allChannels
                    .firstOrNull { channel ->
                        channel.internalProviderId == row.id.toString()
                    }
                if (channel == null) {
                    // The id returned by the provider is needed to attach this row's programs to
                    // the new channel.
                    val channelId = previewChannelHelper.publishChannel(buildChannel(row))
                    if (!requestedBrowsable) {
                        try {
                            // Below API 26 the request is skipped but the flag is still set, so no
                            // later row tries again during this run.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                TvContract.requestChannelBrowsable(applicationContext, channelId)
                            }
                            requestedBrowsable = true
                        } catch (e: Throwable) {
                            // A failed request leaves the flag false, so the next row's channel is
                            // tried instead.
                            e.printStackTrace()
                        }
                    }
                    // A null list leaves the new channel empty; otherwise each recommendation
                    // becomes one program.
                    row.recommendations?.let { recommendations ->
                        recommendations
                            .map { recommendation ->
                                buildProgram(recommendation, channelId)
                            }
                            .forEach {
                                previewChannelHelper.publishPreviewProgram(it)
                            }
                    }
                } else {
                    val channelToUpdate = buildChannel(row)

                    // The provider is written only when some field differs from the stored
                    // channel.
                    if (channel.hasAnyUpdatedValues(channelToUpdate)) {
                        previewChannelHelper.updatePreviewChannel(
                            channel.id,
                            channelToUpdate
                        )
                    }

                    if (!requestedBrowsable) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                TvContract.requestChannelBrowsable(applicationContext, channel.id)
                            }
                            requestedBrowsable = true
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }

                    // Programs are read straight from the provider, filtered to this channel by
                    // the query parameter. A null cursor leaves programs null, so nothing is
                    // deleted and every recommendation below is published as new.
                    val programs = applicationContext.contentResolver
                        .query(
                            TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                                .appendQueryParameter("channel", channel.id.toString())
                                .build(),
                            null,
                            null,
                            null,
                            null
                        )
                        ?.let { cursor ->
                            val channelPrograms = ArrayList<PreviewProgram>()
                            while (cursor.moveToNext()) {
                                channelPrograms.add(PreviewProgram.fromCursor(cursor))
                            }
                            cursor.close()
                            channelPrograms
                        }

                    // When this is null, the filter below keeps nothing, so existing programs stay
                    // in place instead of being cleared.
                    val recommendations = row.recommendations

                    // Remove programs that are no longer recommended in this row
                    programs
                        ?.filter { program ->
                            recommendations != null && recommendations.none { recommendation ->
                                recommendation.id.toString() == program.internalProviderId
                            }
                        }
                        ?.forEach { program ->
                            val id = program.id
                            // Stale programs are removed only on API 26 and later.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                previewChannelHelper.deletePreviewProgram(id)
                            }
                        }
                    // Programs are matched to recommendations by internal provider id. Matches are
                    // updated only if a field changed, and recommendations with no match are
                    // published.
                    recommendations?.forEach { recommendation ->
                        val program = programs
                            ?.find { program ->
                                program.internalProviderId == recommendation.id.toString()
                            }
                        if (program != null) {
                            val programToUpdate = buildProgram(recommendation, channel.id)

                            if (program.hasAnyUpdatedValues(programToUpdate)) {
                                val id = program.id
                                previewChannelHelper.updatePreviewProgram(id, programToUpdate)
                            }
                        } else {
                            previewChannelHelper.publishPreviewProgram(buildProgram(recommendation, channel.id))
                        }
                    }
                }
            }

            return Result.success()
        } catch (e: IOException) {
            // I/O errors are treated as transient, so the job is rescheduled.
            e.printStackTrace()
            return Result.retry()
        } catch (e: Throwable) {
            // Any other error ends this run without rescheduling.
            e.printStackTrace()
            return Result.failure()
        }
    }

    companion object {
        /**
         * Builds the provider entry for one recommendation. Channel items take channelName as the
         * title, and every other type takes title.
         */
        private fun buildProgram(recommendation: Recommendation, channelId: Long): PreviewProgram {
            val publisher = PreviewProgram.Builder()
            publisher.setChannelId(channelId)
            publisher.setInternalProviderId(recommendation.id.toString())
            publisher.setTitle(
                if (recommendation.type == ItemType.Channel) {
                    recommendation.channelName
                } else {
                    recommendation.title
                }
            )
            // Channel maps to a channel program, Category to a series, Recording and TV to an
            // episode, and any other type to a movie.
            publisher.setType(
                when (recommendation.type) {
                    ItemType.Channel -> TvContractCompat.PreviewProgramColumns.TYPE_CHANNEL
                    ItemType.Category -> TvContractCompat.PreviewProgramColumns.TYPE_TV_SERIES
                    ItemType.Recording, ItemType.TV -> TvContractCompat.PreviewProgramColumns.TYPE_TV_EPISODE
                    else -> TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
                }
            )
            recommendation.description?.let { description ->
                publisher.setDescription(description)
            }
            // Channel items use posterUrl at a 1:1 ratio, and the rest use backdropUrl at 2:3.
            // When the chosen URL is null, neither poster art nor an aspect ratio is set.
            val isChannel = recommendation.type == ItemType.Channel

            (if (isChannel) recommendation.posterUrl else recommendation.backdropUrl)?.let { posterUrl ->
                publisher.setPosterArtUri(Uri.parse(posterUrl))
                publisher.setPosterArtAspectRatio(
                    if (isChannel) {
                        TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_1_1
                    } else {
                        TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_2_3
                    }
                )
            }
            val id = recommendation.id
            // Each known type gets its own deep link built from the recommendation id. Any other
            // type gets no intent URI, so the program has no launch target.
            val intentUri = when (recommendation.type) {
                ItemType.Channel -> "exampleapp://tv/player/${id}"
                ItemType.Category -> "exampleapp://category/detail/${id}"
                ItemType.Recording -> "exampleapp://recording/detail/${id}"
                ItemType.TV -> "exampleapp://event/detail/${id}"
                ItemType.VOD -> "exampleapp://vod/detail/${id}"
                else -> null
            }
            intentUri?.let {
                publisher.setIntentUri(intentUri.toUri())
            }
            // Duration and end time are set only when both times exist. For a 90-minute item the
            // duration is 5,400,000 ms. The difference is narrowed to Int, so spans above
            // Int.MAX_VALUE ms (about 24.8 days) wrap.
            recommendation.startTime?.let { startTime ->
                publisher.setStartTimeUtcMillis(startTime.time)
                recommendation.endTime?.let { endTime ->
                    publisher.setDurationMillis((endTime.time - startTime.time).toInt())
                    publisher.setEndTimeUtcMillis(endTime.time)
                }
            }
            return publisher.build()
        }
    }

    /**
     * The row id stored as the internal provider id is the key doWork uses to find this channel
     * again. The app link opens MainActivity.
     */
    private fun buildChannel(row: RecommendationRow): PreviewChannel {
        val publisher = PreviewChannel.Builder()
        publisher.setAppLinkIntentUri(
            Uri.parse(
                Intent(
                    applicationContext,
                    MainActivity::class.java
                ).toUri(Intent.URI_INTENT_SCHEME)
            )
        )
        // Rows reaching here have a non-empty name because doWork filters them first.
        publisher.setDisplayName(row.name.toString())
        publisher.setDescription("")
        publisher.setInternalProviderId(row.id.toString())
        // If the launcher drawable is missing, the non-null assertion throws, and doWork reports
        // that as failure.
        publisher.setLogo(ContextCompat.getDrawable(applicationContext, R.mipmap.ic_launcher)!!.toBitmap())
        return publisher.build()
    }
}
