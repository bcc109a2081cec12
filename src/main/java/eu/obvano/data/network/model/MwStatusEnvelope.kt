package eu.obvano.data.network.model

/** The status part of a middleware answer: 1 means success, anything else an error with a message. */
data class MwStatusEnvelope(
    @JvmField val status: Int,
    @JvmField val message: String? = null,
)
