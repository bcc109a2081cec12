/*
 * Plays a downloaded item by loading its stream info and publishing target, metadata and status,
 * then starts the player and sets the progress tracker by the same status rules as the online
 * path. Unlike that path, there is no retry, no time-shift setup, and the player propagates
 * errors.
 */
package eu.obvano.player

import eu.obvano.player.PlayerState.ErrorState
import eu.obvano.player.PlayerState.LockedState
import eu.obvano.player.PlayerState.OutageState
import eu.obvano.player.PlayerState.PinRequiredState
import eu.obvano.player.PlayerState.PlayingState
import eu.obvano.player.PlayerState.StoppedState
import timber.log.Timber as Logger
import app.model.ItemType
import kotlinx.coroutines.CancellationException

internal suspend fun PlayerSession.playDownloaded(downloadId: String, itemId: Long, itemType: ItemType, keepPosition: Boolean, keepItemType: Boolean) {
    try {
        // The mapping is positional by name: keepPosition feeds resetPosition and keepItemType
        // feeds isOfflinePlayback.
        val (targets, meta, status) = loadStreamInfo(
            downloadId = downloadId, itemId = itemId, itemType = itemType, resetPosition = keepPosition, isOfflinePlayback = keepItemType)
        streamState.value = targets
        errorState.value = meta
        statusState.value = status
        with(playerAdapter) {
            if (status is PlayingState) {
                setStream(status.stream)
                mediaSession.isActive = true
                // Set to true here, whereas the online play path sets it to false.
                player.propagateErrors = true
                player.start()
            }
            if (status is LockedState ||
                status is PinRequiredState ||
                status is StoppedState ||
                status is PlayingState)
                progressTracker.cancelAndReset()
            else if (status is ErrorState || status is OutageState)
                progressTracker.schedule()
        }
    } catch (e: CancellationException) {
        // Cancellation passes through untouched instead of becoming an ErrorState.
        throw e
    } catch (t: Throwable) {
        Logger.e(t, "Failed to fetch stream")
        statusState.value = ErrorState(t)
        progressTracker.schedule()
    }
}
