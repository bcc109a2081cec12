package eu.obvano.data.model

/** The stream format asked for, and the kind of stream a heartbeat reports. */
enum class StreamType {
    DASH,
    Live,
}
