package eu.obvano.data.network.model

/** The middleware's wrapper around every answer; the answer itself is in data. */
data class MwResponseEnvelope<T>(
    @JvmField val data: T,
)
