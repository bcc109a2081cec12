package app.model

/** Device type as a plain JSON enum; values the app does not know read as Unknown. */
enum class DeviceType {
    Unknown,
}
