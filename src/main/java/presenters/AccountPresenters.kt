package presenters

import android.content.Context
import app.model.rows.AppPreferencesItem
import app.model.rows.DeepLinkItem
import app.model.rows.FavoriteChannelsItem
import app.model.rows.LoginItem
import app.model.rows.LogoutItem
import app.model.rows.ProfileSelectionItem
import app.model.rows.QrScanItem
import app.model.rows.SystemSettingsItem

// The items of the account screen's settings row (app.model.rows), under the names the account
// binding builds them by. ItemClickRouter tells them apart by type.

fun AppPreferencesPresenter(context: Context): Any = AppPreferencesItem

fun ChangeProfilePresenter(context: Context): Any = ProfileSelectionItem

/** Opens the region choice for the first network; the others are passed on as remaining. */
fun DvbRegionsPresenter(context: Context, dvbRegions: List<String>): Any =
    DeepLinkItem(dvbRegions)

fun FavoriteChannelsPresenter(context: Context): Any = FavoriteChannelsItem

fun LogInPresenter(context: Context): Any = LoginItem

fun LogOutPresenter(context: Context): Any = LogoutItem

fun QrScanPresenter(context: Context): Any = QrScanItem

fun SystemSettingsPresenter(context: Context): Any = SystemSettingsItem
