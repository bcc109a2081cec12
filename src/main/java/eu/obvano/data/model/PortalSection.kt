package eu.obvano.data.model

/** A section of the portal that the main menu shows. */
enum class PortalSection {
    Home,
    Live,
    Vod,
    Recordings,
    Radios,
    Notifications,
    Unknown,
}
