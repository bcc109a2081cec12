package eu.obvano.tv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.KeyEvent
import androidx.test.platform.app.InstrumentationRegistry
import app.tv.ui.ExitConfirmationFragment
import app.viewmodel.MainMenuItem
import eu.obvano.data.model.PortalSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main shell after a start with a stored session: the side menu lists the sections the portal enables (Settings
 * last), choosing an entry opens its route on the right, and Back opens the menu, then asks to exit.
 */
class MainShellTest : AppStartTest() {
    /** A route without its arguments: "vod/0" and "vod/{genre_id}" both give "vod". */
    private fun base(route: String?) = route?.substringBefore('?')?.substringBefore('/')

    @Test
    fun menuSwitchesSectionsAndBackAsksToExit() {
        // The TV's own launcher is the default home app (this app is only another HOME candidate).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.launcher"; name = "Home" } },
        )
        val activity = startLoggedIn()
        val main = toMainShell(activity)
        val menu = main.menuFragment.gridFragment
        val items = menu.rowsAdapter.unmodifiableList<MainMenuItem>()
        val portal = main.viewModel.portal
        println("routes: ${routes(activity.supportFragmentManager)} portal: ${portal?.sections} menu: $items")

        // Each section's entry is there exactly when the portal enables it; Settings is always last.
        val sections = portal?.sections.orEmpty()
        mapOf(PortalSection.Home to "info", PortalSection.Live to "live", PortalSection.Radios to "radios",
            PortalSection.Recordings to "recordings", PortalSection.Vod to "vod", PortalSection.Notifications to "notifications",
        ).forEach { (section, id) ->
            assertEquals(id, portal != null && (main.viewModel.isEnabled || section in sections), items.any { it.id == id })
        }
        assertEquals(MainMenuItem.Settings, items.last())

        // The selected entry's route is shown on the right, and choosing an entry switches to its route.
        assertEquals(base(menu.routeHolder.selectedRoute?.destination), base(main.navController.currentDestination?.route))
        for (item in items) {
            menu.onItemViewClickedListener.onItemClicked(null, item, null, null)
            settle()
            assertEquals(base(item.destination), base(main.navController.currentDestination?.route))
        }

        // With the focus in the section (the menu folded), Back first opens the menu, then asks
        // whether to leave the app.
        main.setMenuExpanded(false, false)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(main.menuShown)
        assertTrue(routes(activity.supportFragmentManager).first().startsWith("main"))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals("exit_confirmation?uiStyle={uiStyle}", routes(activity.supportFragmentManager).first())
        assertTrue(allFragments(activity.supportFragmentManager).any { it is ExitConfirmationFragment })
    }

    /** MENU from the main shell opens the guide in it; HOME (the launcher's intent) returns to the home section. */
    @Test
    fun menuOpensGuideHomeAndVodActionsOpenTheirEntries() {
        val activity = startLoggedIn()
        val main = toMainShell(activity)
        main.menuFragment.gridFragment.onItemViewClickedListener.onItemClicked(null, MainMenuItem.Recordings(null), null, null)
        settle { main.navController.currentDestination?.route == "recordings" }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        settle { base(main.navController.currentDestination?.route) == "tv_guide" }
        assertEquals("tv_guide", base(main.navController.currentDestination?.route))
        assertEquals(MainMenuItem.Guide, main.menuFragment.gridFragment.routeHolder.selectedRoute)

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        // Home is the menu's home entry: the portal's home page where it has one, the app's own home otherwise.
        val home = main.menuFragment.gridFragment.rowsAdapter.unmodifiableList<MainMenuItem>().single { it is MainMenuItem.Info }
        settle { main.menuFragment.gridFragment.routeHolder.selectedRoute == home }
        assertEquals(home, main.menuFragment.gridFragment.routeHolder.selectedRoute)
        assertEquals(base(home.destination), base(main.navController.currentDestination?.route))
        assertEquals("main?is_authenticated={is_authenticated}", activity.topNavController().currentDestination?.route)

        // The VOD action opens the VOD catalogue's entry.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent("com.example.tv.actions.VOD"))
        settle { base(main.navController.currentDestination?.route) == "vod" }
        assertEquals("vod/0", main.menuFragment.gridFragment.routeHolder.selectedRoute?.destination)
        assertEquals("vod", base(main.navController.currentDestination?.route))
    }

    /** MENU while the startup channel plays: back to the main shell under the player, which opens the guide. */
    @Test
    fun menuOverThePlayerReturnsToTheShellsGuide() {
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        settle { nav.currentDestination?.route?.startsWith("player") == true }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        settle { routes(activity.supportFragmentManager).getOrNull(1)?.startsWith("tv_guide") == true }
        assertEquals(listOf(null, "empty", "main?is_authenticated={is_authenticated}"), nav.currentBackStack.value.map { it.destination.route })
        assertEquals("tv_guide", base(routes(activity.supportFragmentManager)[1]))
    }
}
