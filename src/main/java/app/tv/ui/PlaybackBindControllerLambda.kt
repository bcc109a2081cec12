/*
 * Turns changes of the player session's current target into metadata loads on the playback
 * fragment's data source. The outer class runs the inner one each time the fragment's view reaches
 * STARTED. The inner one collects streamState and hands each value to the collector, which cancels
 * the previous load and starts one for the new target.
 */
package app.tv.ui

import app.model.ItemType
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.PlayerSession
import eu.obvano.tv.fragments.PlaybackFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class PlaybackBindControllerLambda(
    private val playerState: PlayerSession,
    private val fragment: PlaybackFragment
) : suspend (CoroutineScope) -> Unit {

    /** The form the playback fragment launches it with. */
    constructor(
        playerState: PlayerSession,
        fragment: PlaybackFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(playerState, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PlaybackPlayerStateLambda(playerState, fragment)
        )
    }

    internal class PlaybackPlayerStateLambda(
        private val playerState: PlayerSession,
        private val fragment: PlaybackFragment
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val targetState = playerState.streamState
            val collector = PlaybackPlayerStateCollector(fragment)
            targetState.collect(collector)
        }
    }

    internal class PlaybackPlayerStateCollector(
        private val fragment: PlaybackFragment
    ) : FlowCollector<PlaybackTarget?> {

        override suspend fun emit(target: PlaybackTarget?) {
            // With no data source the emission is ignored entirely, without even cancelling the
            // load that is already running.
            val dataSource = fragment.dataSource ?: return

            // Drop any load still running for the previous target
            dataSource.loadJob?.cancel(null)
            // Recordings, and live TV with a known event, load by event id and channel. VOD loads
            // by its vod id with no channel. A TV target without an event, a null target or any
            // other kind clears epgState instead of loading.
            if (target is PlaybackTarget.Recording) {
                dataSource.load(target.eventId, ItemType.Recording, target.channelId)
            } else if (target is PlaybackTarget.Tv) {
                val eventId = target.eventId
                if (eventId != null) {
                    dataSource.load(eventId, ItemType.TV, target.channelId)
                } else {
                    dataSource.epgState.value = null
                }
            } else if (target is PlaybackTarget.Vod) {
                dataSource.load(target.vodId, ItemType.VOD, null)
            } else {
                dataSource.epgState.value = null
            }
        }
    }
}
