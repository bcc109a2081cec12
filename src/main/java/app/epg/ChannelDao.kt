package app.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.Channel

/**
 * The subscribed channels (table Channel). A channel is a favourite when its categoryIds hold
 * FAVORITES_CATEGORY_ID.
 */
@Dao
abstract class ChannelDao {
    @Query("DELETE FROM Channel")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(channels: List<Channel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(channel: Channel)

    /**
     * Channels in list order. The flags say whether the device has a TV input and whether it is
     * on Ethernet; the channel row holds nothing they could be tested against.
     */
    @Query("SELECT * FROM Channel ORDER BY position ASC, number ASC")
    abstract suspend fun findAll(filterEnabled: Boolean, ethernetConnected: Boolean): List<Channel>

    @Query("SELECT * FROM Channel WHERE id = :id")
    abstract suspend fun findWithId(id: Long): Channel?

    @Query("SELECT * FROM Channel WHERE number = :number LIMIT 1")
    abstract suspend fun findByNumber(number: Int): Channel?

    /** Adds the channel to the favourites category or takes it out. */
    @Transaction
    open suspend fun setFavorite(channelId: Long, favorite: Boolean) = updateChannel(this, channelId, favorite)

    companion object {
        /** The id of the favourites category. */
        const val FAVORITES_CATEGORY_ID = 4294967294L

        @JvmStatic
        suspend fun updateChannel(dao: ChannelDao, id: Long, favorite: Boolean) {
            val channel = dao.findWithId(id) ?: return
            val others = channel.categoryIds.filter { it != FAVORITES_CATEGORY_ID }
            dao.insert(channel.copy(categoryIds = if (favorite) others + FAVORITES_CATEGORY_ID else others))
        }
    }
}
