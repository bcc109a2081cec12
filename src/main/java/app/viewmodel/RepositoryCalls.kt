package app.viewmodel

import app.model.AppList
import app.model.ItemFeatures
import app.repository.AppsAndGamesLoader
import app.repository.CustomerRepository
import app.repository.GetMyApps
import app.repository.LauncherAppSource
import app.repository.VodRepository
import eu.obvano.data.model.Customer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** findWithId under the argument name the player view model passes. */
internal suspend fun VodRepository.findWithId(id: Long): ItemFeatures = findWithId(vodId = id)

/** findCustomer under the argument name the account screen passes (false: the cached customer may do). */
internal suspend fun CustomerRepository.findCustomer(includeUnassociated: Boolean): Customer =
    findCustomer(includeUnassociated)

/**
 * The launcher build's apps screen: one row of the customer's apps (GetMyApps). Not the
 * same-named app.repository function, which lists the single launcher apps.
 */
internal suspend fun LauncherAppSource.loadLauncherApps(): List<AppList> = GetMyApps(this)()

/**
 * The other builds' apps screen: the featured, games and other-apps rows (AppsAndGamesLoader).
 * Not the same-named app.repository function, which lists the single leanback apps.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun LauncherAppSource.loadLeanbackApps(): List<AppList> =
    coroutineScope(AppsAndGamesLoader(this, null) as suspend CoroutineScope.() -> List<AppList>)
