package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An age rating and the image that shows it, the Rating table row. */
@Entity(tableName = "Rating")
data class ItemAvailability(
    @JvmField @PrimaryKey val age: Int,
    @JvmField val image: String?,
) {
    @JvmField val text: String? = image
    @JvmField val b: String? = image
    @JvmField val imageUrl: String? = image
    @JvmField val label: String? = image
}
