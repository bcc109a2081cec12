/*
 * Fetches events from EpgApi, maps each EventDto to an EventEntity, and keeps results in two DAOs:
 * remote holds the events, while cache records which channel ranges were requested and when.
 * findWithChannelIdAtDate refetches on the IO dispatcher when a channel's last request is missing
 * or stale, writes the events to remote, logs the request in cache, and then reads the answer from
 * remote. The remaining public methods forward to fetchEvents, to remote, or to helper classes
 * that receive this repository.
 */
package app.repository

import analytics.ClearableRepository
import app.api.EpgApi
import app.epg.ChannelDao2
import app.epg.EventDao
import app.model.EventEntity
import app.model.EventRequest
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import eu.obvano.data.network.model.EventDto
import eu.obvano.data.network.model.MwRequestBody

class EventRepository(val cache: EventDao, val remote: ChannelDao2, val service: EpgApi, val ioDispatcher: CoroutineDispatcher) : ClearableRepository {
    /*
     * Widens the range to whole hours: from one hour before start to two hours after end.
     */
    fun expandedRange(start: Date, end: Date): Pair<Date, Date> {
        val c = Calendar.getInstance()
        c.time = start
        // The hour is subtracted before the smaller fields are zeroed, so 10:25 becomes 09:25 and
        // then 09:00.
        c.add(Calendar.HOUR_OF_DAY, -1)
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        val start2 = c.time

        c.time = end
        // The same order applies here, so an end of 10:25 becomes 12:25 and then 12:00. The added
        // span after end is therefore between one and two whole hours.
        c.add(Calendar.HOUR_OF_DAY, 2)
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        val end2 = c.time
        return Pair(start2, end2)
    }

    suspend fun fetchEvents(ids: List<Long>? = null, channels: List<Long>? = null, from: Date? = null, to: Date? = null): List<EventEntity> {
        val body = MwRequestBody(HashMap<String, Any>().apply {
            // The timestamp is always 0. Each filter key is added only for a non-null argument, so
            // a call with no arguments sends just the timestamp.
            put("timestamp", 0)
            if (ids != null) put("ids", ids)
            if (channels != null) put("channels", channels)
            if (from != null) put("from", from)
            if (to != null) put("to", to)
        })
        // Fields the DTO does not supply are passed as null.
        return service.fetch(body).map { eventDto: EventDto ->
            EventEntity(eventDto.cast, null, eventDto.category, eventDto.channelId, eventDto.description, eventDto.directors, eventDto.end, eventDto.episodeNumber, null, eventDto.genres, eventDto.id, eventDto.imageUrl, null, eventDto.backdropUrl, null, null, null, null, eventDto.rating, eventDto.country, eventDto.ageRating, eventDto.year, eventDto.start, eventDto.subtitle, eventDto.title)
        }
    }

    override suspend fun clearCache() {
        // Both DAOs are emptied, so the next lookup finds no request record and fetches again.
        withContext(ioDispatcher) {
            cache.deleteAll()
            remote.deleteAll()
        }
    }

    suspend fun findWithChannelIdAtDate(channelId: Long, date: Date): EventEntity? = withContext(ioDispatcher) {
        val lastFetched = cache.findLastFetched(channelId, date, date)
        // The comparison is strict, so a request exactly two hours old is reused, while one 2h01m
        // old triggers a refetch.
        val shouldFetch = lastFetched == null || System.currentTimeMillis() - lastFetched.time > TimeUnit.HOURS.toMillis(2)
        if (shouldFetch) {
            // Passing date twice yields a window around that single moment. For example, 10:25
            // gives 09:00 to 12:00.
            val (start, end) = expandedRange(date, date)
            fetchEvents(channels = listOf(channelId), from = start, to = end)
                .also { remote.updateEvents(it, null, listOf(channelId), start, end) }
                .also { cache.insertRequest(listOf(EventRequest(channelId, start, Date(), end))) }
        }
        // The read runs whether or not a fetch happened. If the fetch throws, that exception
        // propagates and this line is not reached.
        remote.findWithChannelIdAtDate(channelId, date)
    }

    suspend fun storeEvents(list: ArrayList<EventEntity>, date: Date, date1: Date) {
        withContext(ioDispatcher) { remote.insertEvents(list) }
    }

    /**
     * The parameter names the event loaders call fetchEvents with.
     */
    suspend fun fetchEvents(channelIds: List<Long>, startFrom: Date, startTo: Date): List<EventEntity> =
        fetchEvents(channels = channelIds, from = startFrom, to = startTo)

    suspend fun fetchFromNetwork(ids: List<Long>?, channels: List<Long>?, from: Date?, to: Date?): List<EventEntity> =
        fetchEvents(ids, channels, from, to)

    suspend fun findEventsBetweenDates(channelId: Long, from: Date, to: Date) =
        FindEventsBetweenDates(channelId, this, from, to)()

    suspend fun deleteEventsBefore(date: Date) = DeleteEventsBeforeCoroutine(this, date).run()

    suspend fun getEvent(eventId: Long): EventEntity = findWithId(eventId)
}
