package eu.obvano.tv

import analytics.ProfileStore
import androidx.navigation.fragment.NavHostFragment
import app.tv.ui.LoginFragment
import app.viewmodel.LoginViewModel
import app.viewmodel.MainMenuItem
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.fragments.HomeFragment
import eu.obvano.tv.fragments.ProfileSelectionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/**
 * Log in from the start: the app starts as in LaunchAppTest (on a device whose MAC address the
 * stub does not know it ends logged out, on "main?is_authenticated=false"), the account's "Log in"
 * route opens the login hub, and the stub's user name and password, entered through the hub's
 * actions, give a stored token and move the app on to the profile selection, whose profile without
 * PIN opens the main shell with its Home (with the build's own provider: none is chosen).
 */
class LoginFromStartTest : AppStartTest() {
    @Test
    fun logInFromStart() {
        val (navHost, login) = openLogin()
        assertEquals("login?is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)
        // The hub lists its methods, with the login and password fields and the log-in row.
        val ids = login.actions.map { it.id }
        assertTrue(ids.toString(), ids.containsAll(listOf(1L, 2L, 3L)))

        logIn(login, "viewer", "secret")
        settle { navHost.navController.currentDestination?.route?.startsWith("profile_selection") == true }

        val token = GlobalContext.get().get<ProfileStore>().getToken()
        assertNotNull(token)
        assertEquals("profile_selection?is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)

        // A profile without PIN: the main shell, whose Home shows the stub's rows (the build's own provider).
        val activity = navHost.requireActivity()
        val selection = allFragments(activity.supportFragmentManager).filterIsInstance<ProfileSelectionFragment>().single()
        settle { selection.rowsFragment.profilesAdapter.size() == 2 }
        selection.rowsFragment.onItemViewClickedListener.onItemClicked(null, selection.rowsFragment.profilesAdapter.get(0), null, null)
        val rows = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java).rowsFragment
        settle { rows.rowsAdapter!!.size() > 0 }
        assertEquals("On now", rowTitles(rows.rowsAdapter).first())
    }

    /** A refused password shows the error and gives the form back: the right one then logs in. */
    @Test
    fun wrongPasswordThenRight() {
        val (navHost, login) = openLogin()

        logIn(login, "viewer", "wrong")
        settle { ShadowToast.shownToastCount() > 0 && login.actions.any { it.id == 3L } }
        assertEquals(login.getString(R.string.message_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(null, GlobalContext.get().get<ProfileStore>().getToken())

        logIn(login, "viewer", "secret")
        settle { navHost.navController.currentDestination?.route?.startsWith("profile_selection") == true }
        assertEquals("profile_selection?is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)
    }

    /** The start as in LaunchAppTest, then the account's "Log in" route: the login hub. */
    private fun openLogin(): Pair<NavHostFragment, LoginFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { startedActivities += it }.get()
        settle { routes(activity.supportFragmentManager).firstOrNull() != "empty" }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        navHost.navController.navigate("login?is_dismissable=true")
        settle()
        return navHost to navHost.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    /** What the form sends when editing of each field ends, then a click on the log-in row. */
    private fun logIn(login: LoginFragment, name: String, password: String) {
        runBlocking {
            login.viewModel.actions.send(LoginViewModel.LoginAction.UpdateLoginAction(name))
            login.viewModel.actions.send(LoginViewModel.LoginAction.UpdatePasswordAction(password))
        }
        login.onGuidedActionClicked(login.actions.single { it.id == 3L })
    }
}
