package eu.obvano.data.model

/** Status value of a middleware object; values the app does not know read as Unknown. */
enum class Status {
    Unknown,
}
