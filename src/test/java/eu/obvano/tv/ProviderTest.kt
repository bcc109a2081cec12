package eu.obvano.tv

import analytics.NetworkMonitor
import androidx.navigation.fragment.NavHostFragment
import app.tv.ui.LoginFragment
import app.tv.ui.ProviderFragment
import app.viewmodel.LoginViewModel
import app.viewmodel.ProviderViewModel
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Provider
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.activities.MultivendorProviderActivity
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The provider (operator) of the box: chosen by name, or found by the device's MAC address. */
class ProviderTest : AppStartTest() {
    /**
     * From the login hub's "Provider" item: a name the stub does not know gives the screen's error
     * message, a known one is selected and stored for the next start.
     */
    @Test
    fun providerByName() {
        val activity = startApp()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        if (nav.currentDestination?.route?.startsWith("login") != true) nav.navigate("login?is_dismissable=true")
        settle { allFragments(activity.supportFragmentManager).any { it is LoginFragment } }
        val login = allFragments(activity.supportFragmentManager).filterIsInstance<LoginFragment>().single()
        login.onGuidedActionClicked(login.actions.single { it.id == LoginViewModel.providerItem.id })
        settle { allFragments(activity.supportFragmentManager).any { it is ProviderFragment } }
        assertEquals("provider", nav.currentDestination?.route)
        val screen = allFragments(activity.supportFragmentManager).filterIsInstance<ProviderFragment>().single()

        // What the name field sends when editing ends, then the screen's submit action.
        fun submit(name: String) {
            runBlocking { screen.viewModel.actions.send(ProviderViewModel.Action.UpdateProviderName(name)) }
            screen.onGuidedActionClicked(screen.actions.single { it.id == ProviderViewModel.changeProviderItem.id })
        }
        val before = ProviderManager.getShared().providerFlow.value
        submit("nobody")
        settle { ShadowToast.shownToastCount() > 0 }
        println("unknown provider: " + ShadowToast.getTextOfLatestToast())
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertEquals(before, ProviderManager.getShared().providerFlow.value)

        submit("night")
        settle { ProviderManager.getShared().providerFlow.value?.portalId == 2L }
        val chosen = ProviderManager.getShared().providerFlow.value
        assertEquals(2L, chosen?.portalId)
        assertNotEquals(before, chosen)
        // Stored: the next start reads it (MainApp starts the injection with it).
        assertEquals(chosen, ProviderManager.getShared().providerSync.get())

        // Handed on: the injection starts again with it, and the launcher activity takes over.
        settle { activity.isFinishing }
        assertEquals(chosen, GlobalContext.get().get<Provider>())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val app = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { startedActivities += it }.get()
        val appNav = (app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { routes(app.supportFragmentManager).firstOrNull().let { it != null && it != "empty" } }
        if (appNav.currentDestination?.route?.startsWith("login") != true) appNav.navigate("login?is_dismissable=true")
        settle { allFragments(app.supportFragmentManager).any { it is LoginFragment && it.actions.isNotEmpty() } }
        // Night's portal names no social sites: its login hub offers neither Facebook nor Google.
        val ids = allFragments(app.supportFragmentManager).filterIsInstance<LoginFragment>().single().actions.map { it.id }
        assertTrue(ids.toString(), LoginViewModel.facebookItem.id !in ids && LoginViewModel.googleItem.id !in ids)
    }

    /**
     * A box that knows no provider (as a multivendor build starts) hands over to the provider
     * screen, which finds the stub's provider by the device's MAC address (the stub's registered
     * 02:00:00:00:00:01, given as the interfaces' address), selects it and hands the user on to
     * the app, which starts with it.
     */
    @Test
    fun providerByMacAddress() {
        ProviderManager.getShared().providerFlow.value = null
        val monitor = GlobalContext.get().get<NetworkMonitor>()
        loadKoinModules(module {
            single<NetworkMonitor> { object : NetworkMonitor by monitor { override fun getMacAddresses() = listOf("020000000001") } }
        })
        val screen = startApp()
        assertTrue(screen is MultivendorProviderActivity)
        settle { screen.isFinishing }

        val provider = ProviderManager.getShared().providerFlow.value
        assertEquals(1L, provider?.portalId)
        assertEquals(server.baseUrl() + "/drm/", provider?.widevineProxyUrl)
        assertEquals(provider, ProviderManager.getShared().providerSync.get())
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val app = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { startedActivities += it }.get()
        settle { routes(app.supportFragmentManager).firstOrNull().let { it != null && it != "empty" } }
        println("after the provider: " + routes(app.supportFragmentManager))
        assertEquals(provider, GlobalContext.get().get<Provider>())
    }
}
