package eu.obvano.data.network.model

import com.squareup.moshi.Json

/** A VOD title as the middleware returns it. */
data class VodDto(
    /** The title's own id (the middleware's "id"); VodRepository stores and finds the title under it. */
    @Json(name = "id") val channelId: Long,
    val title: String,
    val description: String? = null,
    val imageUrl: String? = null,
    val posterUrl: String? = null,
    val year: String? = null,
    val genre: String? = null,
    /** Seconds. */
    val duration: Int = 0,
    val rating: Float? = null,
    val startTime: String? = null,
    val language: String? = null,
    val season: String? = null,
    val episode: String? = null,
    val quality: String? = null,
    val ageRating: Int? = null,
    val maturity: String? = null,
    val subtitle: String? = null,
    val ratio: String? = null,
    val hd: Boolean = false,
    val trailerUrl: String? = null,
    val director: String? = null,
    val seriesId: Long? = null,
    val cast: String? = null,
    val originalTitle: String? = null,
    /** Whether the customer still has to buy the title. */
    val isLocked: Boolean = false,
)
