package eu.obvano.player

import eu.obvano.player.PlayerStatus.ErrorState
import eu.obvano.player.PlayerStatus.LockedState
import eu.obvano.player.PlayerStatus.OutageState
import eu.obvano.player.PlayerStatus.PinRequiredState
import eu.obvano.player.PlayerStatus.PlayingState
import eu.obvano.player.PlayerStatus.StoppedState
import logging.Logger
import model.ItemType

internal suspend fun PlayerController.playDownloaded(downloadId: String, itemId: Long, itemType: ItemType, keepPosition: Boolean, keepItemType: Boolean) {
    try {
        // keepPosition is passed as resetPosition, and keepItemType is passed as
        // isOfflinePlayback.
        val (targets, meta, status) = loadStreamInfo(
            downloadId = downloadId, itemId = itemId, itemType = itemType, resetPosition = keepPosition, isOfflinePlayback = keepItemType)
        streamState.value = targets
        errorState.value = meta
        statusState.value = status
        with(playerAdapter) {
            if (status is PlayingState) {
                setStream(status.stream)
                mediaSession.isActive = true
                // Unlike play, errors are propagated here, and no time-shift bounds are applied.
                player.propagateErrors = true
                player.start2()
            }
            if (status is LockedState ||
                status is PinRequiredState ||
                status is StoppedState ||
                status is PlayingState)
                // The tracker rule matches play: settled states reset it, error and outage
                // schedule it.
                progressTracker.cancelAndReset()
            else if (status is ErrorState || status is OutageState)
                progressTracker.schedule()
        }
    } catch (t: Throwable) {
        Logger.error(t, "Failed to fetch stream")
        statusState.value = ErrorState(t)
        progressTracker.schedule()
    }
}
