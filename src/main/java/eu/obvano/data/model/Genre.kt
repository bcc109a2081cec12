package eu.obvano.data.model

/** A VOD genre. */
data class Genre(
    @JvmField val id: Long,
    @JvmField val name: String,
)
