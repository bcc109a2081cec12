package eu.obvano.data.network.model

import java.util.Date

/** An EPG event as the middleware returns it. */
data class EventDto(
    val id: Long,
    val channelId: Long,
    val title: String,
    val start: Date,
    val end: Date,
    val subtitle: String? = null,
    val description: String? = null,
    val category: String? = null,
    val genres: String? = null,
    val cast: String? = null,
    val directors: String? = null,
    val episodeNumber: String? = null,
    val year: String? = null,
    val country: String? = null,
    val ageRating: Int? = null,
    val rating: Float? = null,
    val imageUrl: String? = null,
    val backdropUrl: String? = null,
)
