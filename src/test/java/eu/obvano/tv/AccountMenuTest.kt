/*
 * Logs in and opens the account screen, then drives it by calling the rows listener directly with
 * each item and settling. Each routed item is checked against the nav controller's current route
 * and popped back. The preferences item is checked as a started activity, and logout is tried
 * twice: once cancelled, once confirmed. The ProfileStore from the global Koin context shows
 * whether the session survived.
 */
package eu.obvano.tv

import analytics.ProfileStore
import androidx.navigation.fragment.NavHostFragment
import app.model.rows.AppPreferencesItem
import app.model.rows.FavoriteChannelsItem
import app.model.rows.LogoutItem
import app.model.rows.ProfileSelectionItem
import app.model.rows.QrScanItem
import app.tv.ui.LogoutStep
import app.viewmodel.LoginState
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.activities.AppPreferencesActivity
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.fragments.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The account menu of a logged-in box: each of its items opens its route; on the logout
 * confirmation Cancel changes nothing, and confirming clears the session and returns to login.
 */
class AccountMenuTest : AppStartTest() {
    @Test
    fun itemsOpenTheirRoutesAndLogoutReturnsToLogin() {
        val activity = startLoggedIn() as MainActivity
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        val account = openAccount(activity)
        // The AccountFragment is found again on each click, because navigating away and back can
        // replace it; the listener call skips the views, and settle lets the navigation finish.
        fun click(item: Any) {
            allFragments(activity.supportFragmentManager).filterIsInstance<AccountFragment>().single()
                .rowsFragment.onItemViewClickedListener.onItemClicked(null, item, null, null)
            settle()
        }
        val routes = mapOf(
            ProfileSelectionItem to "profile_selection?is_dismissable={is_dismissable}",
            FavoriteChannelsItem to "favorite_channels",
            QrScanItem to "qr_scan",
            LogoutItem to "logout_confirmation",
        )
        // The stub's vendor allows QR scan and has no deep-link items; the user is logged in.
        assertEquals(routes.keys.toList() + AppPreferencesItem, accountItems(account))
        // After each route the back stack is popped, and the loop waits until an AccountFragment
        // is present again before the next click.
        for ((item, route) in routes) {
            click(item)
            assertEquals(route, nav.currentDestination?.route)
            nav.popBackStack()
            settle { allFragments(activity.supportFragmentManager).any { it is AccountFragment } }
        }
        // The app preferences route is an activity of its own.
        click(AppPreferencesItem)
        assertEquals(AppPreferencesActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        val store = GlobalContext.get().get<ProfileStore>()
        val token = store.getToken()
        click(LogoutItem)
        var step = allFragments(activity.supportFragmentManager).filterIsInstance<LogoutStep>().single()
        // Action 2 is Cancel: the route returns to main, and the token and profile are unchanged.
        step.onGuidedActionClicked(step.actions.single { it.id == 2L })
        settle()
        assertEquals("main?is_authenticated={is_authenticated}", nav.currentDestination?.route)
        assertEquals(token, store.getToken())
        assertEquals("Anna", store.getProfile()?.name)

        click(LogoutItem)
        step = allFragments(activity.supportFragmentManager).filterIsInstance<LogoutStep>().single()
        // Action 1 confirms: the wait lasts until the view model shows LoginState.Loading, after
        // which the store is empty and the route is login.
        step.onGuidedActionClicked(step.actions.single { it.id == 1L })
        settle { activity.viewModel.state.value is LoginState.Loading }
        println("logout: " + routes(activity.supportFragmentManager) + " requests: " + server.requests())
        // The token read before logout was non-null, so the null check below shows that logout
        // cleared it.
        assertNotNull(token)
        assertNull(store.getToken())
        assertNull(store.getProfile())
        assertEquals("login?is_dismissable={is_dismissable}", nav.currentDestination?.route)
    }
}
