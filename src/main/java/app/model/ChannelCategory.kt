package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A channel category, the ChannelCategory table row. */
@Entity(tableName = "ChannelCategory")
data class ChannelCategory(
    @JvmField val description: String?,
    @JvmField @PrimaryKey val id: Long,
    @JvmField val image: String?,
    @JvmField val name: String,
    @JvmField val order: Int,
)
