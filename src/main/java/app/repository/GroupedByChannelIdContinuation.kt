/*
 * Fetches each channel's events between two dates concurrently on the I/O dispatcher and returns
 * them keyed by channel id.
 */
package app.repository

import app.model.EventSummary as Event
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun EventRepository.findWithChannelIdsBetweenDatesGroupedByChannelId(
    channelIds: List<Long>, from: Date, to: Date,
): Map<Long, List<Event>?> = coroutineScope {
        // A duplicate id keeps only its last result, and one failed fetch cancels the others.
        channelIds
            .map { channelId -> async { channelId to withContext(ioDispatcher) {
                    findEventsBetweenDates(channelId, from, to)
                }} }
            .map { it.await() }
            .associate { it.first to it.second }
    }
