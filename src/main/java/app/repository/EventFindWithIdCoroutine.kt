/*
 * Returns an event by id, preferring the copy in remote while cache's entry for its channel and
 * time span is not older than ten minutes. Otherwise it refetches, stores the events and a
 * covering request, and rereads.
 */
package app.repository

import app.model.EventEntity
import app.model.EventRequest
import app.util.isOlderThan
import eu.obvano.data.network.exceptions.MwException
import java.util.Date
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.max

suspend fun EventRepository.findWithId(eventId: Long): EventEntity {
    val cached = remote.findWithId(eventId)
    val latestCache = cached?.let { event ->
        cache.findWithChannelIdAtDate(event.channelId, event.startTime, Date(event.endTime.time - MINUTES.toMillis(1)))
    }
    // Cached event is used as long as its channel data is recent enough
    if (cached != null && latestCache != null && !isOlderThan(MINUTES.toMillis(10), latestCache)) {
        return cached
    } else {
        val fresh = fetchEvents(listOf(eventId))
        remote.storeEvents(fresh, listOf(eventId))
        if (fresh.isEmpty()) {
            // With no fresh data, it falls back to the stale copy, or fails.
            return cached ?: throw MwException.EventUnknown
        }
        val first = fresh.first()
        // Clamps end to start for events under a minute; for example, 10:00 to 10:00:30 yields end
        // 10:00.
        val end = Date(max(first.startTime.time, first.endTime.time - MINUTES.toMillis(1)))
        val request = EventRequest(first.channelId, first.startTime, null, end)
        cache.storeRequests(listOf(request))
        return remote.findWithId(eventId) ?: throw MwException.EventUnknown
    }
}
