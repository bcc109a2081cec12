package app.model

/**
 * A row of the apps screen. The list kind comes as a 1-based code: 1 games, 2 my apps, 3 Google
 * apps, 4 other apps.
 */
data class AppList(
    @JvmField val apps: List<AppInfo>,
    @JvmField val id: Long = 0,
    @JvmField val typeCode: Int = 2,
) {
    @JvmField val type: AppListType = when (typeCode) {
        1 -> AppListType.GAMES
        3 -> AppListType.GOOGLE_APPS
        4 -> AppListType.OTHER_APPS
        else -> AppListType.MY_APPS
    }
}
