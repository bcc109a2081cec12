/*
 * Looks up the channel that follows channelId in the repository's channel list.
 */
package app.repository

import app.model.Channel

class ChannelFindNext constructor(private val repository: ChannelRepository,
        private val channelId: Long) {
    suspend operator fun invoke(): Channel? {
        val channels = repository.getChannels()

        val index = channels.indexOfFirst { it.id == channelId }

        // With 3 channels, index 2 (the last) or -1 (not found) gives null, and index 0 gives
        // channels[1].
        return if (index >= 0 && index < channels.size - 1) channels[index + 1] else null
    }
}
