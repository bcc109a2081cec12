/*
 * A Room entity for one EPG event row of the Event table. The body gives the constructor's columns
 * other names and adds a duration taken from start and end. All of these are fixed when the object
 * is built, and equals, hashCode and copy leave them out. eventId holds the primary key id, so
 * callers can read an event and a recording by the same name.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** An EPG event, the Event table row. */
@Entity(tableName = "Event")
data class EventEntity(
    @JvmField val actors: String?,
    @JvmField val categoryId: Long?,
    @JvmField val categoryName: String?,
    @JvmField val channelId: Long,
    @JvmField val description: String?,
    @JvmField val directors: String?,
    @JvmField val end: Date,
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
    @JvmField val origin: String?,
    @JvmField val rating: Int?,
    @JvmField val released: String?,
    @JvmField val start: Date,
    @JvmField val subtitle: String?,
    @JvmField val title: String,
) {
    @JvmField val startTime: Date = start
    @JvmField val endTime: Date = end
    @JvmField val eventId: Long = id
    @JvmField val iconUrl: String? = image
    @JvmField val text: String = title
    /**
     * Milliseconds from start to end, for example 20:00 to 21:30 gives 5,400,000. It is negative
     * if end comes before start.
     */
    @JvmField val duration: Long = end.time - start.time
    @JvmField val imageUrl: String? = image
    @JvmField val wideImageUrl: String? = imageWidescreen
    @JvmField val wideImageWidth: Int? = imageWidescreenWidth
    @JvmField val wideImageHeight: Int? = imageWidescreenHeight
    @JvmField val backdropUrl: String? = imageWidescreen
    @JvmField val year: String? = released
    @JvmField val shortDescription: String? = subtitle
    @JvmField val country: String? = origin
    @JvmField val credits: String? = actors
    @JvmField val category: String? = categoryName
    /**
     * The event title, because the row has no separate series column.
     */
    @JvmField val seriesName: String? = title
    @JvmField val episodeName: String? = episode

    /** Seconds already watched; events carry no resume position. */
    @JvmField val positionSeconds: Int? = null

    /**
     * Computes the same value as duration on each call. Since start and end are vals, the two
     * always agree.
     */
    fun durationMillis(): Long = end.time - start.time
}
