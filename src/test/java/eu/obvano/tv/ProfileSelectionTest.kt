package eu.obvano.tv

import analytics.ProfileStore
import androidx.navigation.fragment.NavHostFragment
import app.model.rows.ProfileSelectionItem
import app.tv.ui.PinFragment
import app.viewmodel.LoginState
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Profile
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.fragments.ProfileSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Profile selection from the account menu: the stub's profiles are listed, the PIN-protected
 * "Kids" asks for its PIN, a wrong PIN is refused, the right one applies the profile and the app
 * enters the main shell with it.
 */
class ProfileSelectionTest : AppStartTest() {
    @Test
    fun pinProtectedProfileFromAccountMenu() {
        val activity = startLoggedIn() as MainActivity
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        val account = openAccount(activity)
        account.rowsFragment.onItemViewClickedListener.onItemClicked(null, ProfileSelectionItem, null, null)
        settle { allFragments(activity.supportFragmentManager).any { it is ProfileSelectionFragment } }
        assertEquals("profile_selection?is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)

        val selection = allFragments(activity.supportFragmentManager).filterIsInstance<ProfileSelectionFragment>().single()
        val adapter = selection.rowsFragment.profilesAdapter
        settle { adapter.size() == 2 }
        val profiles = (0 until adapter.size()).map { adapter.get(it) as Profile }
        assertEquals(listOf("Anna", "Kids"), profiles.map { it.name })
        selection.rowsFragment.onItemViewClickedListener.onItemClicked(null, profiles[1], null, null)
        settle { allFragments(activity.supportFragmentManager).any { it is PinFragment } }
        assertEquals("pin?profile={profile}&is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)

        // The keypad: a wrong PIN is cleared and the screen stays; the right one goes on.
        val pin = allFragments(activity.supportFragmentManager).filterIsInstance<PinFragment>().single()
        val keys = pin.getViewBinding().run { listOf(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9) }
        "4321".forEach { keys[it - '0'].performClick() }
        settle()
        assertEquals("", pin.pin)
        assertEquals("pin?profile={profile}&is_dismissable={is_dismissable}", navHost.navController.currentDestination?.route)
        "1234".forEach { keys[it - '0'].performClick() }
        settle { (activity.viewModel.state.value as? LoginState.LoggedIn)?.profile?.name == "Kids" }

        assertEquals("Kids", (activity.viewModel.state.value as LoginState.LoggedIn).profile.name)
        assertEquals("Kids", GlobalContext.get().get<ProfileStore>().getProfile()?.name)
        // The main shell again (the startup channel may play over it).
        assertEquals("true", navHost.navController.getBackStackEntry("main?is_authenticated={is_authenticated}").arguments?.get("is_authenticated")?.toString())
    }
}
