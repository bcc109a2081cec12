package eu.obvano.tv

import androidx.navigation.fragment.NavHostFragment
import app.tv.ui.DvbRegionSelectionFragment
import br.darkflix.darkflixplus.tv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import util.buildRegionRoute

/**
 * DVB regions: for each network the stub's regions are offered, the chosen one is saved for the
 * box at the stub, the wizard goes on with the next network, and after the last one back to main.
 */
class DvbRegionsTest : AppStartTest() {
    @Test
    fun aRegionIsSavedForEachNetworkThenBackToMain() {
        val activity = startLoggedIn()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        val nav = navHost.navController
        settle { nav.previousBackStackEntry != null }
        nav.navigate(buildRegionRoute(listOf("TYPE_DVB_T"), "TYPE_DVB_C", 0))

        fun screen() = navHost.childFragmentManager.fragments.lastOrNull() as? DvbRegionSelectionFragment
        fun choose(network: String, region: String) {
            settle { screen()?.arguments?.getString("dvb_network") == network && screen()!!.actions.any { it.title == region } }
            screen()!!.onGuidedActionClicked(screen()!!.actions.first { it.title == region })
        }
        choose("TYPE_DVB_C", "South")
        choose("TYPE_DVB_T", "Islands")
        settle { nav.currentDestination?.route?.startsWith("main") == true }

        assertEquals("main?is_authenticated={is_authenticated}", nav.currentDestination?.route)
        assertEquals(activity.getString(R.string.label_dvb_regions_selected), ShadowToast.getTextOfLatestToast())
        val device = server.devices().last()
        assertEquals(listOf(2L, 10L), listOf(device["dvbcRegion"], device["dvbtRegion"]).map { (it as Number).toLong() })
    }
}
