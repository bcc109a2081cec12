/*
 * Listens to player events and acts on three of them; every other callback is empty. An ad error
 * pauses the session player's job when the adapter is ready, or restarts a player left Paused. A
 * playback error on a broadcast or multicast stream with a positive transition time restarts
 * playback with the position kept and specific encodings disabled. Any other playback error
 * records the stream id with the current time, cancels the session's jobs, stops the player and
 * publishes an ErrorState. A track change cancels any pending restart timer and, while buffering
 * on such a stream, schedules that restart after the transition time.
 */
package eu.obvano.player

import eu.obvano.player.Heartbeater.HeartbeatState
import eu.obvano.player.PlayerState.ErrorState
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import eu.obvano.data.model.DeliveryType

class PlayerAdapterCallback(
    private val controller: PlayerSession
) : Player.PlayerListener
{
    override fun onReady(adapter: Player) {
        // Intentionally empty
    }

    override fun onAdStarted(adapter: ExoPlayerAdapter) {
        // Intentionally empty
    }

    override fun onAdEnded(adapter: ExoPlayerAdapter) {
        // Intentionally empty
    }

    override fun onAdError(adapter: ExoPlayerAdapter)
    {
        // The pause is done inline: the heartbeat job is cancelled and the state set to Paused,
        // which a later call checks in the else branch.
        if (adapter.isReady)
        {
            // pause the heartbeat
            val heartbeat = controller.player
            Logger.d("pause()")
            heartbeat.heartbeatJob?.cancel()
            heartbeat.state = HeartbeatState.Paused
            Logger.d("state: %s", HeartbeatState.Paused)
        }
        else if (controller.player.state == HeartbeatState.Paused)
            // Only a Paused player is restarted; any other state is left untouched.
            controller.player.start()
    }

    override fun onBuffering(adapter: Player) {
        // Intentionally empty
    }

    override fun onSizeChanged(adapter: Player, intrinsicWidth: Int, intrinsicHeight: Int) {
        // Intentionally empty
    }

    override fun onSeek(adapter: Player) {
        // Intentionally empty
    }

    override fun onCompletion(adapter: Player) {
        // Intentionally empty
    }

    override fun onChannelChanged(adapter: ExoPlayerAdapter) {
        // Intentionally empty
    }

    override fun onStreamError(adapter: ExoPlayerAdapter) {
        // Intentionally empty
    }

    override fun onStart(adapter: Player) {
        // Intentionally empty
    }

    override fun onResume(adapter: Player) {
        // Intentionally empty
    }

    override fun onPause(adapter: Player)
    {
        // onPause acts only when the adapter carries an error; an ordinary pause returns here.
        val error = adapter.error ?: return
        Logger.e(error, "Playback error")
        val stream = adapter.stream
        val deliveryType = stream?.deliveryType
        val transitionTimeMs = stream?.transitionTimeMs
        // A Multicast stream with transitionTimeMs 3000 takes the first branch; the same stream
        // with 0 or null falls to the else branch.
        when {
            (deliveryType == DeliveryType.Broadcast ||
            deliveryType == DeliveryType.Multicast) &&
            transitionTimeMs != null &&
            transitionTimeMs > 0L ->
            {
                Logger.d("falling back to unicast")
                val itemId = controller.itemId
                val itemType = controller.itemType
                // Without a known item id and type nothing happens here, and no error state is
                // published.
                if (itemId != null && itemType != null)
                    controller.startPlayback(
                        itemId = itemId,
                        itemType = itemType,
                        startTime = controller.startTime,
                        keepPosition = true,
                        keepItemType = false,
                        disableSpecificEncodings = true)
            }
            else -> {
                // reverting to error state
                adapter.stream?.id?.let {
                    // Stores the failure time for this stream id; a repeat failure overwrites the
                    // earlier date.
                    controller.streamBlacklist.seenAt[it] = Date()
                    Logger.d("blacklisting id %d", it)
                }
                // The play, event-update, download and timer jobs are cancelled first so none of
                // them writes state after the ErrorState set below.
                controller.playJob?.cancel()
                controller.eventUpdateJob?.cancel()
                controller.playDownloadedJob?.cancel()
                controller.timerJob?.cancel()
                controller.player.stop()
                adapter.setStream(null)
                controller.statusState.value = ErrorState(error)
                controller.progressTracker.schedule()
            }
        }
    }

    override fun onTrackChanged(adapter: Player)
    {
        Logger.d("cancelling fallback to unicast")
        // Any pending restart is cancelled on every track change and rescheduled only if the new
        // track still qualifies.
        controller.timerJob?.cancel()
        val stream = adapter.stream
        val deliveryType = stream?.deliveryType
        val transitionTime = stream?.transitionTimeMs
        when {
            adapter.isBuffering &&
            (deliveryType == DeliveryType.Broadcast ||
            deliveryType == DeliveryType.Multicast) &&
            transitionTime != null &&
            transitionTime > 0L -> {
                Logger.d("scheduling fallback to unicast in %d ms", transitionTime)
                // The job is kept on the session so that the next track change or an error in
                // onPause can cancel it.
                controller.timerJob = controller.jobScope.launch(controller.dispatcher) {
                    delay(transitionTime)
                    val itemId = controller.itemId
                    val itemType = controller.itemType
                    if (itemId != null && itemType != null)
                        // Unlike the immediate restart in onPause, no startTime is passed here.
                        controller.startPlayback(
                            itemId = itemId,
                            itemType = itemType,
                            keepPosition = true,
                            keepItemType = false,
                            disableSpecificEncodings = true)
                }
            }
        }
    }

    override fun onStop(adapter: Player) {
        // Intentionally empty
    }

    override fun onRelease(adapter: Player) {
        // Intentionally empty
    }
}
