package eu.obvano.data.model

/** Whether a stream is live. */
enum class StreamKind {
    Live,
}
