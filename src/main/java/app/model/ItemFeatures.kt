/*
 * A Room entity for one VOD title row of the Vod table. The body gives the constructor's columns
 * the names the item screens read, fixed once when the object is built. They are not constructor
 * properties, so equals, hashCode and copy leave them out. No value is converted except where a
 * field name differs from its column's meaning, as noted below.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A VOD title, the Vod table row. */
@Entity(tableName = "Vod")
data class ItemFeatures(
    @JvmField val actors: String?,
    @JvmField val categoryId: Long?,
    @JvmField val categoryName: String?,
    @JvmField val description: String?,
    @JvmField val directors: String?,
    @JvmField val duration: Int,
    @JvmField val episode: String?,
    @JvmField val follow: Int?,
    @JvmField val genres: String?,
    @JvmField @PrimaryKey val id: Long,
    @JvmField val image: String?,
    @JvmField val imageHeight: Int?,
    @JvmField val imageWidescreen: String?,
    @JvmField val imageWidescreenHeight: Int?,
    @JvmField val imageWidescreenWidth: Int?,
    @JvmField val imageWidth: Int?,
    @JvmField val imdbId: String?,
    @JvmField val imdbRating: Float?,
    @JvmField val isLocked: Boolean,
    @JvmField val name: String,
    @JvmField val origin: String?,
    @JvmField val rating: Int?,
    @JvmField val released: String?,
    @JvmField val timestamp: Date,
    @JvmField val titleImage: String?,
) {
    /**
     * The row's timestamp column under this name.
     */
    @JvmField val updatedAt: Date = timestamp
    @JvmField val locked: Boolean = isLocked
    /**
     * Passes duration through with no unit conversion, so it holds whatever unit the column uses.
     */
    @JvmField val durationSeconds: Int = duration
    @JvmField val title: String = name
    @JvmField val imageUrl: String? = image
    @JvmField val wideImageUrl: String? = imageWidescreen
    @JvmField val wideImageWidth: Int? = imageWidescreenWidth
    @JvmField val wideImageHeight: Int? = imageWidescreenHeight
    @JvmField val backdropUrl: String? = imageWidescreen
    @JvmField val year: String? = released
    /**
     * Holds the category name, the same value as category, because the row has no subtitle column.
     */
    @JvmField val subtitle: String? = categoryName
    /**
     * The full description, not a shortened one.
     */
    @JvmField val shortDescription: String? = description
    @JvmField val country: String? = origin
    @JvmField val credits: String? = actors
    @JvmField val category: String? = categoryName
    @JvmField val episodeName: String? = episode

    /** Seconds already watched; the row carries no resume position. */
    @JvmField val positionSeconds: Int? = null
}
