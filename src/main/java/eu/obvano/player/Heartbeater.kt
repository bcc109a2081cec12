/*
 * Sends periodic heartbeat requests that describe what the attached player is streaming, starting
 * five seconds after start() and repeating every minute. start() runs a loop in a main-thread
 * scope, and each pass calls beat(). beat() reads the stream and buffered position from player,
 * then beatRemotely() builds the query map and sends it through repository on ioDispatcher.
 * Failures are retried every thirty seconds until the retries run out or a middleware error
 * arrives. The error is then published on errors and the loop is stopped.
 */
package eu.obvano.player

import eu.obvano.data.model.Stream
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.model.DeliveryType
import eu.obvano.data.model.StreamType
import app.api.ContentApi
import java.util.HashMap
import java.util.concurrent.TimeUnit
import analytics.ControlledRunner
import analytics.DeviceIdentity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class Heartbeater(
    private val deviceInfo: DeviceIdentity,
    private val repository: ContentApi,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val version = "2.7.16"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val mutex = ControlledRunner<Unit>()

    val errors = MutableSharedFlow<Throwable>()

    var heartbeatJob: Job? = null
    var player: Player? = null
    /**
     * Consecutive failures allowed before giving up, reset to 3 after every successful beat;
     * counting down 3, 2, 1, 0, the fourth failure in a row is the one emitted.
     */
    private var retriesLeft = 3
    /**
     * Sent as isRenewal: false on the first beat after construction or stop(), and true after any
     * successful beat; start() does not reset it, so a restart without stop() reports a renewal.
     */
    private var renewal = false
    var propagateErrors = false

    enum class HeartbeatState {
        Started,
        Paused,
        Stopped,
    }

    var state = HeartbeatState.Stopped

    fun start() {
        Timber.d("start()")

        heartbeatJob?.cancel()

        state = HeartbeatState.Started
        Timber.d("state: %s", state)

        // Keeping the launched job here lets stop() cancel the whole loop, including any pending
        // delay.
        heartbeatJob = scope.launch {
            // wait 5 seconds before starting a heartbeat
            delay(5000)

            while (true) {
                // cancel a previous heartbeat, if any, and sent it again just now
                mutex.cancelPreviousThenRun {
                    try {
                        beat()
                        renewal = true
                        retriesLeft = 3

                        delay(60_000)
                    } catch (e: Throwable) {
                        // Cancellation is neither logged nor counted as a failure.
                        if (e !is CancellationException) {
                            Timber.e(e, "Heartbeater error")

                            // MwException fails at once without using the retries; emit runs
                            // before stop() because stop() cancels this same coroutine, which then
                            // ends at its next suspension point.
                            if (retriesLeft < 1 || e is MwException) {
                                Timber.d("failing")
                                errors.emit(e)
                                stop()
                            } else {
                                Timber.d("retrying")
                                retriesLeft--

                                delay(30_000)
                            }
                        }
                    }
                }
            }
        }
    }

    fun stop() {
        Timber.d("stop()")

        heartbeatJob?.cancel()

        state = HeartbeatState.Stopped
        Timber.d("state: %s", state)

        renewal = false
    }

    private suspend fun beat() {
        Timber.d("beat()")

        // A null stream returns normally, so start() treats the pass as a success, sets renewal
        // and resets the retries.
        val stream = player?.getStream()

        if (stream == null) {
            Timber.i("Should beat but stream is null.")
            return
        }

        // Defaults to 0 when no player is attached; beatRemotely() treats the value as
        // milliseconds.
        val position = player?.getBufferedPosition() ?: 0L

        try {
            beatRemotely(position, stream)
        } catch (e: Throwable) {
            // when set, unknown-event and non-middleware errors are only logged
            if (propagateErrors && (e is MwException.EventUnknown || e !is MwException)) {
                Timber.e(e)
            } else {
                // With propagateErrors false, every failure is rethrown to start(), which retries
                // or gives up.
                throw e
            }
        }
    }

    private suspend fun beatRemotely(position: Long, stream: Stream) {
        Timber.d("beatRemotely()")

        // The two language keys are added only when a value exists; the other keys are put in even
        // when their value is null.
        val query = HashMap<String, Any?>()

        player?.audioLanguage?.also {
            query["audioLanguage"] = it
        }

        query["devices_hash"] = deviceInfo.getDeviceId()
        query["devices_identification"] = deviceInfo.getDeviceDescription()

        query["isRenewal"] = renewal

        player?.subtitleLanguage?.also {
            query["subtitleLanguage"] = it
        }

        query["version"] = version

        // Unicast sends player and timing fields, broadcast and multicast send only a channel id
        // and a type, and any other delivery type sends just the common keys above.
        when (stream.w) {
            DeliveryType.Unicast -> {
                query["bitrate"] = player?.bitrate ?: 0
                query["chromecast"] = player?.isChromecast ?: false
                query["edgesId"] = stream.f
                query["id"] = stream.p

                val type = stream.z

                if (type == StreamType.Live) {
                    query["offset"] = 0L
                } else {
                    // Buffered position in whole seconds, truncated, so 90_500 ms becomes 90.
                    query["offset"] = TimeUnit.MILLISECONDS.toSeconds(position)
                }

                query["remoteChannelUnicastId"] = stream.u

                if (type == StreamType.Live) {
                    val value = player?.liveTimestamp ?: 0L
                    // Live streams report the player's live timestamp in seconds, e.g. 1_000_500
                    // ms gives 1000; when that timestamp is zero or negative, the current wall
                    // clock is used instead.
                    query["timestamp"] = TimeUnit.MILLISECONDS.toSeconds(if (value > 0) value else System.currentTimeMillis())
                } else {
                    query["timestamp"] = 0L
                }

                query["type"] = type
            }

            DeliveryType.Broadcast, DeliveryType.Multicast -> {
                query["channelsId"] = stream.p

                // The else branch cannot be reached inside this case, so type is always one of the
                // two strings.
                val type = when (stream.w) {
                    DeliveryType.Broadcast -> "broadcast"
                    DeliveryType.Multicast -> "multicast"
                    else -> null
                }

                query["type"] = type
            }

            else -> {}
        }

        // Only the network call leaves the main dispatcher; the query is built on the scope's main
        // thread.
        withContext(ioDispatcher) {
            repository.sendHeartbeat(stream, this@Heartbeater, query)
        }
    }

    companion object {
        /** beat(), for the Java continuation that resumes it (app/player/BeatContinuation). */
        @JvmStatic
        suspend fun beat2(heartbeater: Heartbeater) = heartbeater.beat()
    }
}
