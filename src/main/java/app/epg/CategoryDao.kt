/*
 * Room DAO for channel categories. It reads them sorted by their order column, inserts with
 * REPLACE, deletes them all, and offers the same calls under the repository's names.
 */
package app.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.ChannelCategory

/**
 * The channel categories (table ChannelCategory).
 */
@Dao
abstract class CategoryDao {
    @Query("SELECT * FROM ChannelCategory ORDER BY `order` ASC")
    abstract suspend fun getChannelCategories(): List<ChannelCategory>

    /**
     * With REPLACE, a category that clashes with a stored row replaces it, and within one list a
     * later duplicate wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCategories(categories: List<ChannelCategory>)

    /** Swaps the stored categories for the given ones in one transaction. */
    @Transaction
    open suspend fun replaceCategories(categories: ArrayList<ChannelCategory>) = replaceCategories(this, categories)

    @Query("DELETE FROM ChannelCategory")
    abstract suspend fun deleteAll()

    // The names the repository calls these under.

    suspend fun getAll(): List<ChannelCategory> = getChannelCategories()

    suspend fun insertAll(categories: List<ChannelCategory>) = insertCategories(categories)

    companion object {
        @JvmStatic
        suspend fun replaceCategories(dao: CategoryDao, categories: List<ChannelCategory>) {
            // The delete runs first, so the table ends up holding only the given categories, and
            // an empty list leaves it empty.
            dao.deleteAll()
            dao.insertCategories(categories)
        }
    }
}
