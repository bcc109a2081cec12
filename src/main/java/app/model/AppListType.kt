package app.model

/** The installed-apps lists on the apps screen. */
enum class AppListType {
    MY_APPS,
    OTHER_APPS,
    GAMES,
    GOOGLE_APPS,
}
