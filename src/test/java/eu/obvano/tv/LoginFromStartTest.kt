package eu.obvano.tv

import analytics.ProfileStore
import androidx.navigation.fragment.NavHostFragment
import app.tv.ui.LoginFragment
import app.viewmodel.LoginViewModel
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * Log in from the start: the app starts as in LaunchAppTest (on a device whose MAC address the
 * stub does not know it ends logged out, on "main?is_authenticated=false"), the account's "Log in"
 * route opens the login hub, and the stub's user name and password, entered through the hub's
 * actions, give a stored token and move the app on to the profile selection.
 */
class LoginFromStartTest : AppStartTest() {
    @Test
    fun logInFromStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { routes(activity.supportFragmentManager).firstOrNull() != "empty" }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        navHost.navController.navigate("login?is_dismissable=true")
        settle()
        val login = navHost.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertEquals("login?is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)
        // The hub lists its methods, with the login and password fields and the log-in row.
        val ids = login.actions.map { it.id }
        assertTrue(ids.toString(), ids.containsAll(listOf(1L, 2L, 3L)))

        // What the form sends when editing of each field ends, then a click on the log-in row.
        runBlocking {
            login.viewModel.actions.send(LoginViewModel.LoginAction.UpdateLoginAction("viewer"))
            login.viewModel.actions.send(LoginViewModel.LoginAction.UpdatePasswordAction("secret"))
        }
        login.onGuidedActionClicked(login.actions.single { it.id == 3L })
        settle { navHost.navController.currentDestination?.route?.startsWith("profile_selection") == true }

        val token = GlobalContext.get().get<ProfileStore>().getToken()
        println("token: $token; routes: " + routes(activity.supportFragmentManager))
        assertNotNull(token)
        assertEquals("profile_selection?is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)
    }
}
