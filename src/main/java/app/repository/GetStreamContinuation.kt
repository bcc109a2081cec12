package app.repository

import eu.obvano.data.model.Stream
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * The block ChannelRepository.getStream runs on its ioDispatcher: the stream request of the
 * getStream extension, with startOver as its broadcast flag and date as the timeshift start.
 */
class GetStreamContinuation(
    private val startOver: Boolean,
    private val repository: ChannelRepository,
    private val channelId: Long,
    private val date: Date?
) : suspend (CoroutineScope) -> Stream {
    override suspend fun invoke(scope: CoroutineScope): Stream =
        repository.getStream(startOver, channelId, date)
}
