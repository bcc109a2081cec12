/*
 * A Room entity for one row of the Recording table, shaped like an Event row plus an expiration, a
 * playability flag and an eventId that points to the source event. The body gives the
 * constructor's columns other names. Each one is computed once when the object is built, so copy()
 * with changed columns refreshes them. Because they are not constructor properties, equals,
 * hashCode and copy leave them out. Nullable columns stay nullable through their names, so callers
 * must still handle null.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A recording, the Recording table row. */
@Entity(tableName = "Recording")
data class EpisodeList(
    @JvmField val actors: String?,
    @JvmField val categoryId: Long?,
    @JvmField val categoryName: String?,
    @JvmField val channelId: Long,
    @JvmField val description: String?,
    @JvmField val directors: String?,
    @JvmField val end: Date,
    @JvmField val episode: String?,
    @JvmField val eventId: Long,
    @JvmField val expiration: Date?,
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
    @JvmField val isDeviceTypeAllowed: Boolean,
    @JvmField val isPlayable: Boolean,
    @JvmField val origin: String?,
    @JvmField val rating: Int?,
    @JvmField val released: String?,
    @JvmField val start: Date,
    @JvmField val subtitle: String?,
    @JvmField val timestamp: Date,
    @JvmField val title: String,
) {
    /**
     * Stays null when the row has no expiration.
     */
    @JvmField val availableUntil: Date? = expiration
    @JvmField val playable: Boolean = isPlayable
    @JvmField val imageUrl: String? = image
    @JvmField val wideImageUrl: String? = imageWidescreen
    @JvmField val wideImageWidth: Int? = imageWidescreenWidth
    @JvmField val wideImageHeight: Int? = imageWidescreenHeight
    /**
     * Both this and wideImageUrl read imageWidescreen, so they always match.
     */
    @JvmField val backdropUrl: String? = imageWidescreen
    @JvmField val year: String? = released
    @JvmField val shortDescription: String? = subtitle
    @JvmField val country: String? = origin
    @JvmField val credits: String? = actors
    @JvmField val category: String? = categoryName
    /**
     * The recording title, because the row has no separate series column.
     */
    @JvmField val seriesName: String? = title
    @JvmField val episodeName: String? = episode

    /** Seconds already watched; the row carries no resume position. */
    @JvmField val positionSeconds: Int? = null
}
