package app.player

import app.model.ItemType
import app.repository.findWithNumber
import eu.obvano.player.PlayerSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for a channel number typed on the remote: plays the channel with that number.
 * An unknown number leaves the current playback alone. The completion argument is the caller's
 * coroutine slot and stays unused; the block is started with launch.
 */
class ChannelNumberSwitch(
    private val session: PlayerSession,
    private val number: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val channel = session.streamSource.findWithNumber(number) ?: return
        session.play(channel.id, ItemType.Channel)
    }
}
