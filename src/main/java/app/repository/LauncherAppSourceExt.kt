/*
 * Extension wrappers: one calls an AppApi factory, and two pass this source to LauncherAppSource's
 * static app queries.
 */
package app.repository

import app.api.AppApi
import app.model.AppInfo

/**
 * The AppApi the lazy factory provides.
 */
fun (() -> AppApi).appApi(): AppApi = invoke()

/**
 * Apps found by the launcher query.
 */
fun LauncherAppSource.loadLauncherApps(): List<AppInfo> = LauncherAppSource.queryLauncherApps(this)

/**
 * Apps found by the leanback query.
 */
fun LauncherAppSource.loadLeanbackApps(): List<AppInfo> = LauncherAppSource.queryLeanbackApps(this)
