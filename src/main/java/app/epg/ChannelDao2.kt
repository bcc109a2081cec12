package app.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.EventEntity
import app.model.EventSummary
import java.util.Date

/**
 * The stored EPG events (table Event).
 */
@Dao
abstract class ChannelDao2 {
    /** The event running on the channel at date (start <= date < end). */
    @Query("SELECT * FROM Event WHERE channelId = :channelId AND start <= :date AND :date < `end`")
    abstract suspend fun getCurrentEvent(channelId: Long, date: Date): EventEntity?

    @Query("SELECT * FROM Event WHERE id = :id")
    abstract suspend fun getEventById(id: Long): EventEntity?

    /** Events of the channel overlapping from..to, by start time. */
    @Query("SELECT channelId, end, id, start, title FROM Event WHERE channelId = :channelId AND start <= :to AND :from < `end` ORDER BY start ASC")
    abstract suspend fun getEventsBetween(channelId: Long, from: Date, to: Date): List<EventSummary>

    /** Events running at date on any of the channels. */
    @Query("SELECT channelId, end, id, start, title FROM Event WHERE channelId IN(:channelIds) AND start <= :date AND :date < `end`")
    abstract suspend fun getEventsForChannels(channelIds: List<Long>, date: Date): List<EventSummary>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEvents(events: List<EventEntity>)

    /** Deletes the events of the channels that overlap start..end; a null bound is open. */
    @Query("DELETE FROM Event WHERE channelId IN(:channelIds) AND (:start IS NULL OR :start < `end`) AND (:end IS NULL OR start < :end)")
    abstract suspend fun replaceEvents(channelIds: List<Long>, start: Date?, end: Date?)

    /**
     * Stores freshly fetched events. With channelIds, the channels' stored events in start..end
     * are dropped first; events asked for by ids replace their stored rows by primary key.
     */
    @Transaction
    open suspend fun updateEvents(events: List<EventEntity>, ids: List<Long>? = null, channelIds: List<Long>? = null, start: Date? = null, end: Date? = null) =
        updateEvents(this, events, ids, channelIds, start, end)

    @Query("DELETE FROM Event")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM Event WHERE `end` < :date")
    abstract suspend fun deleteBefore(date: Date)

    // The names the repository calls these under.

    suspend fun findWithChannelIdAtDate(channelId: Long, date: Date): EventEntity? = getCurrentEvent(channelId, date)

    suspend fun findWithId(id: Long): EventEntity? = getEventById(id)

    suspend fun findEvents(channelId: Long, from: Date, to: Date): List<EventSummary> = getEventsBetween(channelId, from, to)

    suspend fun findEvents(channelIds: List<Long>, date: Date): List<EventSummary> = getEventsForChannels(channelIds, date)

    suspend fun storeEvents(events: List<EventEntity>, ids: List<Long>? = null, channelIds: List<Long>? = null, start: Date? = null, end: Date? = null) =
        updateEvents(events, ids, channelIds, start, end)

    suspend fun replaceEvents(events: List<EventEntity>, channelIds: List<Long>, startFrom: Date?, startTo: Date?) =
        updateEvents(events, null, channelIds, startFrom, startTo)

    companion object {
        @JvmStatic
        suspend fun updateEvents(dao: ChannelDao2, events: List<EventEntity>, ids: List<Long>?, channelIds: List<Long>?, start: Date?, end: Date?) {
            if (channelIds != null) {
                dao.replaceEvents(channelIds, start, end)
            }
            dao.insertEvents(events)
        }
    }
}
