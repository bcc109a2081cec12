package app.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.model.EventRequest
import java.util.Date

/**
 * The EPG update log (table EpgUpdate): one row per fetched window of a channel's events, so the
 * repository can tell whether a window is already stored and how old it is.
 */
@Dao
abstract class EventDao {
    /** Newest fetch time among rows of the channel whose window covers from..until. */
    @Query("SELECT timestamp FROM EpgUpdate WHERE channelId == :channelId AND (:from IS NULL OR `from` <= :from) AND (:until IS NULL OR :until <= `to`) ORDER BY timestamp DESC LIMIT 1")
    abstract suspend fun findLatestTimestamp(channelId: Long, from: Date?, until: Date?): Date?

    /** The oldest of the channels' latest fetch times, or null when any channel has none. */
    @Transaction
    open suspend fun findLatestTimestampForChannels(channelIds: List<Long>, from: Date?, until: Date?): Date? =
        queryLatestTimestamp(this, channelIds, from, until)

    @Query("DELETE FROM EpgUpdate")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM EpgUpdate WHERE channelId = :channelId AND (:from IS NULL OR `from` <= :from) AND (:until IS NULL OR :until <= `to`)")
    abstract suspend fun deleteByChannel(channelId: Long, from: Date?, until: Date?)

    @Query("DELETE FROM EpgUpdate WHERE `to` < :date")
    abstract suspend fun deleteBefore(date: Date)

    @Insert
    abstract suspend fun insertAll(requests: List<EventRequest>)

    /** Replaces the rows whose windows the new requests cover, then stores the requests. */
    @Transaction
    open suspend fun saveAll(requests: List<EventRequest>) = replaceRequests(this, requests)

    // The names the repository calls these under.

    suspend fun findLastFetched(channelId: Long, from: Date?, until: Date?): Date? = findLatestTimestamp(channelId, from, until)

    suspend fun findLastUpdate(channelId: Long, from: Date?, until: Date?): Date? = findLatestTimestamp(channelId, from, until)

    suspend fun findWithChannelIdAtDate(channelId: Long, from: Date?, until: Date?): Date? = findLatestTimestamp(channelId, from, until)

    suspend fun getLastFetchTime(channelIds: List<Long>, from: Date?, until: Date?): Date? = findLatestTimestampForChannels(channelIds, from, until)

    suspend fun insertRequest(requests: List<EventRequest>) = saveAll(requests)

    suspend fun insertRequests(requests: List<EventRequest>) = saveAll(requests)

    suspend fun insertEventRequests(requests: List<EventRequest>) = saveAll(requests)

    suspend fun storeRequests(requests: List<EventRequest>) = saveAll(requests)

    companion object {
        @JvmStatic
        suspend fun queryLatestTimestamp(dao: EventDao, channelIds: List<Long>, from: Date?, until: Date?): Date? {
            var oldest: Date? = null
            for (channelId in channelIds) {
                val timestamp = dao.findLatestTimestamp(channelId, from, until) ?: return null
                if (oldest == null || timestamp.before(oldest)) {
                    oldest = timestamp
                }
            }
            return oldest
        }

        @JvmStatic
        suspend fun replaceRequests(dao: EventDao, requests: List<EventRequest>) {
            for (request in requests) {
                dao.deleteByChannel(request.channelId, request.from, request.to)
            }
            // The loaders pass no time for a window they just fetched: it is stored as fetched now,
            // so the two-hour rule can read it.
            dao.insertAll(requests.map { if (it.timestamp == null) it.copy(timestamp = Date()) else it })
        }
    }
}
