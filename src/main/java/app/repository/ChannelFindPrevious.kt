/*
 * Looks up the channel that precedes channelId in the repository's channel list.
 */
package app.repository

import app.model.Channel

class ChannelFindPrevious(private val repository: ChannelRepository,
        private val channelId: Long) {
    suspend operator fun invoke(): Channel? {
        val channels = repository.getChannels()

        val index = channels.indexOfFirst { it.id == channelId }

        // Index 0 (the first) or -1 (not found) gives null, and index 2 gives channels[1].
        return if (index >= 1 && index < channels.size) channels[index - 1] else null
    }
}
