package app.repository

import analytics.DeviceIdentity
import analytics.RecentIdTracker
import analytics.RefreshEmitter
import app.api.RecordingApi
import app.epg.RecordingDao
import app.model.CacheEntry
import app.model.EpisodeList
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.RecordingDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.NavUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Network recordings: the recorded event ids and rows come from the remote API and are cached for
 * ten minutes; single recordings are kept in the Recording table.
 */
class RecordingRepository(
    val dao: RecordingDao,
    val api: RecordingApi,
    val deviceInfo: DeviceIdentity,
    val recentIdTracker: RecentIdTracker,
    val ioDispatcher: CoroutineDispatcher
) : RefreshEmitter {
    /**
     * The rows cache under the name RecordingAddSuspend drops after adding a recording, so the
     * recordings screen shows the new one on its next read.
     */
    var recordingsCache: CacheEntry<List<RecommendationRow>>?
        get() = recommendationsCache
        set(value) {
            recommendationsCache = value
        }

    var recordingIdsCache: CacheEntry<List<Long>>? = null

    var recommendationsCache: CacheEntry<List<RecommendationRow>>? = null

    /**
     * Drops the stored recordings and every cache, so the next reads go back to the remote.
     */
    override suspend fun emit() = withContext(ioDispatcher) {
        dao.deleteAll()
        recordingsCache = null
        recordingIdsCache = null
        recommendationsCache = null
    }

    suspend fun findAllIds(): List<Long> {
        val cached = recordingIdsCache
        if (cached != null && NavUtils.isCacheValid(TimeUnit.MINUTES.toMillis(10), cached.timestamp)) {
            return cached.value
        }
        return api.getRecordingIds().also { recordingIdsCache = CacheEntry(it) }
    }

    /**
     * The recordings as rows, for the recordings screen.
     */
    suspend fun findAll(): List<RecommendationRow> {
        val cached = recommendationsCache
        if (cached != null && NavUtils.isCacheValid(TimeUnit.MINUTES.toMillis(10), cached.timestamp)) {
            return cached.value
        }
        return api.getRecordingRows().also { recommendationsCache = CacheEntry(it) }
    }

    /**
     * Fetches the recording of an event, stores it and returns the stored copy.
     */
    suspend fun getRecording(eventId: Long): EpisodeList = withContext(ioDispatcher) {
        val recording = api.getRecording(MwRequestBody(mapOf("epg_events_id" to eventId)))
        dao.insert(mapToRecording(this@RecordingRepository, recording))
        dao.findByEventId(eventId) ?: throw MwException.RecordingUnknown
    }

    /**
     * The stored recording of an event; only a miss goes to the network.
     */
    suspend fun findWithEventId(eventId: Long): EpisodeList = withContext(ioDispatcher) {
        dao.findByEventId(eventId) ?: getRecording(eventId)
    }

    suspend fun removeRecording(eventId: Long) = RemoveRecordingCoroutine(eventId, this).run()

    suspend fun removeRecordingCoroutine(eventId: Long) = removeRecording(eventId)

    companion object {
        /**
         * Only the fields the middleware returns are set; the others stay empty.
         */
        fun mapToRecording(repository: RecordingRepository, dto: RecordingDto): EpisodeList =
            EpisodeList(null, null, null, dto.channelId, dto.description, null, dto.end, null, dto.eventId, dto.expiration, null, null, dto.id, dto.imageUrl, null, null, null, null, null, null, null, true, true, null, null, null, dto.start, null, Date(), dto.title)
    }
}
