/*
 * Turns each error from the session player's errors flow into a full reset. It cancels the
 * session's four jobs, stops the player, clears the stream and error value, and deactivates the
 * media session. It then publishes an ErrorState carrying the cause and resets the progress
 * tracker.
 */
package eu.obvano.player

import kotlinx.coroutines.flow.collect

class PlayerErrorWatcher(
    private val controller: PlayerSession,
) {
    suspend fun watch() {
        controller.player.errors.collect { cause ->
            // reset everything
            controller.primaryJob?.cancel()
            controller.secondaryJob?.cancel()
            controller.streamJob?.cancel()
            controller.timerJob?.cancel()

            controller.player.stop()
            controller.playerAdapter.setStream(null)
            controller.errorState.value = null

            controller.mediaSession.isActive = false

            controller.statusState.value = PlayerState.ErrorState(cause)

            // stop the progress tracker
            controller.progressTracker.cancelAndReset()
        }
    }
}
