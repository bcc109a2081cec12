package eu.obvano.data.model

/** An audio or subtitle track a stream offers, by its language and stream pid. */
data class Track(
    @JvmField val language: String?,
    @JvmField val pid: String? = null,
    @JvmField val order: Int = 0,
) {
    /** The language code, as the stream lists it. */
    @JvmField val code: String? = language
}
