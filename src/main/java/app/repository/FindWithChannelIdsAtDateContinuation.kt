package app.repository

import app.model.EventSummary as Event
import app.model.EventRequest
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

suspend fun EventRepository.findWithChannelIdsAtDate(channelIds: List<Long>, date: Date): List<Event> {
        val sameDay = date

        val periodStart = cache.getLastFetchTime(channelIds, sameDay, sameDay)
        // Refetch when nothing was stored yet or the stored period is older than two hours
        if (periodStart == null || System.currentTimeMillis() - periodStart.time > TimeUnit.HOURS.toMillis(2)) {

            // Events are fetched and stored for the expanded range rather than only the requested
            // day.
            val (from, to) = expandedRange(sameDay, sameDay)
            val events = fetchEvents(null, channelIds, from, to)
            remote.storeEvents(events, null, channelIds, from, to)

            // One request row per channel records the fetched range that the next staleness check
            // reads.
            cache.insertEventRequests(channelIds.map {
                EventRequest(
                    channelId = it,
                    timestamp = null,
                    from = from,
                    to = to
                )
            })
        }
        // Reads from storage whether or not a fetch ran just above.
        return remote.findEvents(channelIds, sameDay)
    }

/**
 * The block the channel list runs on the event repository's ioDispatcher: the events of the
 * channels at the date, as findWithChannelIdsAtDate gives them.
 */
class FindWithChannelIdsAtDateContinuation(
    private val repository: EventRepository,
    private val channelIds: List<Long>,
    private val date: Date,
) : suspend (CoroutineScope) -> List<Event> {
    override suspend fun invoke(scope: CoroutineScope): List<Event> =
        repository.findWithChannelIdsAtDate(channelIds, date)
}
