package app.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.EpisodeList

/**
 * The stored recordings (table Recording), looked up by the event they record.
 */
@Dao
abstract class RecordingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(recording: EpisodeList)

    @Query("DELETE FROM Recording")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM Recording WHERE eventId = :eventId")
    abstract suspend fun deleteByEventId(eventId: Long)

    @Query("SELECT * FROM Recording WHERE eventId = :eventId LIMIT 1")
    abstract suspend fun findByEventId(eventId: Long): EpisodeList?

    /** The name the recording repository calls deleteByEventId under. */
    suspend fun delete(eventId: Long) = deleteByEventId(eventId)
}
