/*
 * Room DAO over Notification rows: plain queries read and delete them, and a Flow tracks the
 * table. Two companion helpers build multi-step writes from the abstract calls. clearAll reads
 * every row and updates the unread ones, while replaceAll deletes all rows and then inserts the
 * new list. Each runs under @Transaction, so a failure leaves the table unchanged.
 */
package app.epg

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.AppNotification
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The app's notifications (table Notification), newest first.
 */
@Dao
abstract class NotificationDao2 {
    @Query("DELETE FROM Notification")
    abstract suspend fun deleteAll()

    /** Marks every stored notification as read. */
    @Transaction
    open suspend fun clearAll() = runTransaction(this)

    @Query("DELETE FROM Notification WHERE id = :id")
    abstract suspend fun deleteById(id: Long)

    @Delete
    abstract suspend fun deleteByIds(notifications: List<AppNotification>)

    /**
     * Strict comparison: a row dated exactly at date is kept.
     */
    @Query("DELETE FROM Notification WHERE date < :date")
    abstract suspend fun deleteOlderThan(date: Date)

    @Query("SELECT * FROM Notification ORDER BY date DESC")
    abstract suspend fun getAll(): List<AppNotification>

    @Query("SELECT * FROM Notification ORDER BY date DESC")
    abstract fun getAllFlow(): Flow<List<AppNotification>>

    @Query("SELECT * FROM Notification WHERE isSystem = 1 ORDER BY date DESC")
    abstract suspend fun getSystemNotifications(): List<AppNotification>

    /**
     * The default conflict strategy aborts, so an id already in the table makes this throw.
     */
    @Insert
    abstract suspend fun insert(notification: AppNotification)

    @Insert
    abstract suspend fun insertAll(notifications: ArrayList<AppNotification>)

    /** Replaces every stored notification with the given ones. */
    @Transaction
    open suspend fun replaceAll(notifications: List<AppNotification>) = replaceAll(this, notifications)

    @Update
    abstract suspend fun updateAll(notifications: ArrayList<AppNotification>)

    // The names the repository calls these under.

    suspend fun sync() = deleteAll()

    suspend fun deleteAllBefore(date: Date) = deleteOlderThan(date)

    fun observe(): Flow<List<AppNotification>> = getAllFlow()

    fun observeNotifications(): Flow<List<AppNotification>> = getAllFlow()

    companion object {
        @JvmStatic
        suspend fun runTransaction(dao: NotificationDao2) {
            // Copies keep their ids, so updateAll writes back the same rows; with nothing unread,
            // no update runs.
            val unread = dao.getAll().filter { !it.isRead }
            if (unread.isNotEmpty()) {
                dao.updateAll(ArrayList(unread.map { it.copy(isRead = true) }))
            }
        }

        @JvmStatic
        suspend fun replaceAll(dao: NotificationDao2, notifications: List<AppNotification>) {
            // If the insert throws, the transaction rolls back and the old rows stay.
            dao.deleteAll()
            dao.insertAll(ArrayList(notifications))
        }
    }
}
