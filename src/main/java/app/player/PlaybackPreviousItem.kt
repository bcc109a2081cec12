package app.player

import app.model.ItemType
import app.repository.ChannelFindPrevious
import eu.obvano.player.PlayerSession
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for channel down: plays the channel before the given one. On the first channel
 * nothing happens.
 */
class PlaybackPreviousItem(
    private val session: PlayerSession,
    private val channelId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previous = ChannelFindPrevious(session.streamSource, channelId)() ?: return
        session.play(previous.id, ItemType.Channel)
    }
}
