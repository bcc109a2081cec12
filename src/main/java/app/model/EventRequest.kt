package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A record of one EPG fetch: the channel, the window asked for and when it was fetched. */
@Entity(tableName = "EpgUpdate")
data class EventRequest(
    @JvmField val channelId: Long,
    @JvmField val from: Date?,
    @JvmField val timestamp: Date? = Date(),
    @JvmField val to: Date?,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long = 0,
)
