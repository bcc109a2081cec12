/*
 * Returns a channel's events between two dates, refetching them first when the cache marks them
 * stale. A refetch loads events over an expanded range, replaces the stored events for that
 * channel and range, then logs the request in the cache. The final lookup runs after the replace,
 * so it sees the new data.
 */
package app.repository

import app.model.EventSummary as Event
import app.model.EventRequest
import java.util.Date
import java.util.concurrent.TimeUnit

class FindEventsBetweenDates(
    private val channelId: Long,
    private val eventRepository: EventRepository,
    private val startDate: Date,
    private val endDate: Date,
) {
    suspend operator fun invoke(): List<Event> {
        // Events are refetched when the last update is unknown or older than two hours.
        val cached = eventRepository
            .cache
            .findLastUpdate(channelId, startDate, endDate)
        // A last update 7,300,000 ms ago is past the 7,200,000 ms limit and causes a refetch;
        // 7,100,000 ms ago does not.
        val cacheExpired = cached == null ||
            System.currentTimeMillis() - cached.time > TimeUnit.HOURS.toMillis(2)

        if (cacheExpired) {
            // Fetch, replace and request log all use this same expanded pair, so their bounds
            // match.
            val expanded = eventRepository.expandedRange(startDate, endDate)
            val startFromStr = expanded.first
            val startToStr = expanded.second
            val events = eventRepository.fetchEvents(
                channelIds = listOf(channelId),
                startFrom = startFromStr,
                startTo = startToStr,
            )

            eventRepository
                .remote
                .replaceEvents(
                    events,
                    channelIds = listOf(channelId),
                    startFrom = startFromStr,
                    startTo = startToStr,
                )

            val requests = listOf(
                EventRequest(
                    channelId = channelId,
                    from = startFromStr,
                    timestamp = null,
                    to = startToStr,
                ),
            )
            eventRepository
                .cache
                .insertRequests(requests)
        }

        // This read happens on every call and uses the original, unexpanded dates.
        return eventRepository
            .remote
            .findEvents(channelId, startDate, endDate)
    }
}
