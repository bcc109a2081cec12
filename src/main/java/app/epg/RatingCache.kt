package app.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.ItemAvailability

/**
 * The age ratings already fetched (table Rating), keyed by age.
 */
@Dao
abstract class RatingCache {
    @Query("DELETE FROM Rating")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM Rating WHERE age = :rating")
    abstract suspend operator fun get(rating: Int): ItemAvailability?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun put(rating: ItemAvailability)

    /** Empties the cache; the name RatingRepository calls it under. */
    suspend fun emit() = deleteAll()
}
