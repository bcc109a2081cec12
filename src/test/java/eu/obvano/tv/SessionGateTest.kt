package eu.obvano.tv

import analytics.ProfileStore
import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import app.repository.SectionRepository
import app.repository.SmsRepository
import app.repository.findWithName
import app.repository.login
import app.tv.ui.NoInternetFragment
import app.tv.ui.SessionErrorFragment
import app.viewmodel.LoginState
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Profile
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.fragments.ProfileSelectionFragment
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session's gate screens, reached from the start. */
class SessionGateTest : AppStartTest() {
    /**
     * A box that logged in but chose no profile starts without a network: after the wait for a
     * connection, "no_internet"; with the network back, Try again runs the login again, and the
     * stub's profiles are offered; picking one enters the main shell.
     */
    @Test
    fun noInternetThenTryAgain() {
        // As startLoggedIn, with the token stored and no profile chosen.
        runBlocking {
            val provider = GlobalContext.get().get<SectionRepository>().findWithName("demo")
            ProviderManager.getShared().selectProvider(provider)
            stopKoin()
            (RuntimeEnvironment.getApplication() as MainApp).startDependencyInjection(provider)
            GlobalContext.get().get<ProfileStore>().setToken(GlobalContext.get().get<SmsRepository>().login("viewer", "secret").token)
        }
        val store = GlobalContext.get().get<ProfileStore>()
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)

        val activity = startApp() as MainActivity
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { nav.currentDestination?.route == "no_internet" }
        assertEquals("no_internet", nav.currentDestination?.route)

        connectivity.setActiveNetworkInfo(network)
        val gate = allFragments(activity.supportFragmentManager).filterIsInstance<NoInternetFragment>().single()
        gate.onGuidedActionClicked(gate.actions.single { it.id == 1L })
        settle { allFragments(activity.supportFragmentManager).any { it is ProfileSelectionFragment } }
        assertEquals("profile_selection?is_dismissable={is_dismissable}", nav.currentDestination?.route)

        val selection = allFragments(activity.supportFragmentManager).filterIsInstance<ProfileSelectionFragment>().single()
        settle { selection.rowsFragment.profilesAdapter.size() > 0 }
        val anna = selection.rowsFragment.profilesAdapter.get(0) as Profile
        selection.rowsFragment.onItemViewClickedListener.onItemClicked(null, anna, null, null)
        settle { store.getProfile() != null && routes(activity.supportFragmentManager).any { it.startsWith("main") } }
        assertEquals("Anna", store.getProfile()?.name)
    }

    /**
     * A logged-in box whose session the stub no longer accepts: the next start shows
     * "session_error" with the error's description, and its Try again returns to login.
     */
    @Test
    fun rejectedSessionShowsSessionError() {
        startLoggedIn().finish()
        server.expireTokens()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { nav.currentDestination?.route?.startsWith("session_error") == true }
        assertEquals("session_error?error_description={error_description}", nav.currentDestination?.route)
        println("session error: " + nav.currentBackStackEntry?.arguments?.getString("error_description"))
        assertNotNull(nav.currentBackStackEntry?.arguments?.getString("error_description"))

        // The session was dropped with the error: Try again resolves it anew, which ends logged
        // out (the login screen, or the logged-out main shell on a box with a MAC address).
        val gate = allFragments(activity.supportFragmentManager).filterIsInstance<SessionErrorFragment>().single()
        gate.onGuidedActionClicked(gate.actions.single { it.id == 2L })
        settle { nav.currentDestination?.route?.startsWith("session_error") == false }
        val expected = mapOf(LoginState.Loading::class to "login?is_dismissable={is_dismissable}", LoginState.Cancelled::class to "main?is_authenticated={is_authenticated}")
        assertEquals(expected[activity.viewModel.state.value::class], nav.currentDestination?.route)
        assertNull(GlobalContext.get().get<ProfileStore>().getToken())
    }
}
