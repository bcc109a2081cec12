package app.model.rows

/** Items of the account screen that ItemClickRouter tells apart by type. */
object AppPreferencesItem

object FavoriteChannelsItem

object LoginItem

object LogoutItem

object ProfileSelectionItem

object QrScanItem

object SystemSettingsItem

/** An account entry that opens an app route given as its path segments. */
data class DeepLinkItem(@JvmField val routeSegments: List<String>)
