package app.player

import app.model.ItemType
import app.repository.ChannelFindNext
import eu.obvano.player.PlayerSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for channel up: plays the channel after the given one. On the last channel
 * nothing happens. The completion argument stays unused, as in ChannelNumberSwitch.
 */
class PlaybackNextItem(
    private val session: PlayerSession,
    private val channelId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val next = ChannelFindNext(session.streamSource, channelId)() ?: return
        session.play(next.id, ItemType.Channel)
    }
}
