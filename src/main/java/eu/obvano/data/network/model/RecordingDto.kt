package eu.obvano.data.network.model

import java.util.Date

/** A recording as the middleware returns it after it was added. */
data class RecordingDto(
    val id: Long,
    val eventId: Long,
    val channelId: Long,
    val title: String,
    val start: Date,
    val end: Date,
    val expiration: Date? = null,
    val description: String? = null,
    val imageUrl: String? = null,
)
