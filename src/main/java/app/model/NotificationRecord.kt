package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** One analytics event kept in the AppAnalytics table until a batch is sent. */
@Entity(tableName = "AppAnalytics")
data class NotificationRecord(
    @JvmField val userId: Long,
    @JvmField val eventType: ItemType,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @JvmField val channelId: Long?,
    @JvmField val action: String,
    @JvmField val payload: String,
    @JvmField val source: SelectionKind,
    @JvmField val timestamp: Date,
)
