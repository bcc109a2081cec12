/*
 * Resolves a stream for an item with retries, then writes the resulting target, metadata and
 * status into the session's state holders before touching the adapter, so observers see the new
 * status even when playback does not start. A playing status starts the player with error
 * propagation off. Locked, PIN, stopped and playing statuses reset the progress tracker, while
 * error and outage statuses schedule it. Any failure other than cancellation becomes an ErrorState
 * and schedules the tracker as well.
 */
package eu.obvano.player

import analytics.retryIOWithDefaults
import eu.obvano.player.PlayerState.ErrorState
import eu.obvano.player.PlayerState.LockedState
import eu.obvano.player.PlayerState.OutageState
import eu.obvano.player.PlayerState.PinRequiredState
import eu.obvano.player.PlayerState.PlayingState
import eu.obvano.player.PlayerState.StoppedState
import timber.log.Timber as Logger
import app.model.ItemType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException

internal suspend fun PlayerSession.play(
    itemId: Long,
    itemType: ItemType,
    keepPosition: Boolean,
    positionMs: Long?,
    keepItemType: Boolean,
    disableSpecificEncodings: Boolean,
    limitAttempts: Int,
)
{
    try
    {
        // The whole lambda, including the seconds conversion, is the block handed to the retry
        // helper with limitAttempts.
        val result = retryIOWithDefaults(limitAttempts) {
            // TimeUnit truncates, so a position of 90500 ms becomes 90 s; a null position stays
            // null and is passed on as null.
            val positionSec = positionMs?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
            resolveStream(
                itemId = itemId,
                itemType = itemType,
                startTimeMillis = startTime,
                keepPosition = keepPosition,
                positionSec = positionSec,
                keepItemType = keepItemType,
                disableSpecificEncodings = disableSpecificEncodings)
        }
        val streamTarget = result.first
        val playbackMetadata = result.second
        val playerStatus = result.third
        streamState.value = streamTarget
        errorState.value = playbackMetadata
        statusState.value = playerStatus
        with (playerAdapter) {
            if (playerStatus is PlayingState) {
                setStream(playerStatus.stream)
                mediaSession.isActive = true
                // Time-shift bounds are set only when the adapter implements TimeShiftControl and
                // the target is a Tv target.
                if (this is TimeShiftControl && streamTarget is PlaybackTarget.Tv) {
                    setStartTime(streamTarget.eventStart)
                    setDuration(streamTarget.eventDuration)
                }
                player.propagateErrors = false
                player.start()
            }
            if (playerStatus is LockedState ||
                playerStatus is PinRequiredState ||
                playerStatus is StoppedState ||
                playerStatus is PlayingState)
                progressTracker.cancelAndReset()
            else if (playerStatus is ErrorState || playerStatus is OutageState)
                progressTracker.schedule()
        }
    }
    catch (e: CancellationException)
    {
        // Rethrown so that cancelling the coroutine is not logged or published as a playback
        // error.
        throw e
    }
    catch (t: Throwable)
    {
        Logger.e(t, "Failed to fetch stream")
        statusState.value = ErrorState(t)
        progressTracker.schedule()
    }
}
