package eu.obvano.tv

import app.viewmodel.MainMenuItem
import eu.obvano.tv.fragments.VodsFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** VOD catalogue (J16): a row per genre of the stub, a title opening its detail, and one genre's own rows. */
class VodCatalogueTest : AppStartTest() {
    @Test
    fun genresRowsAndTitleDetail() {
        val activity = startLoggedIn()
        val vods = openSection(activity, MainMenuItem.Vod(null), VodsFragment::class.java)
        settle { vods.rowsFragment.rowsAdapter!!.size() > 0 }
        println("vod rows: ${rowTitles(vods.rowsFragment.rowsAdapter)}")
        assertEquals(listOf("Drama", "Comedy", "Documentary"), rowTitles(vods.rowsFragment.rowsAdapter))
        assertEquals(listOf(3L, 4L), rowCards(vods.rowsFragment.rowsAdapter!!, "Comedy").map { it.itemId })

        val nav = activity.topNavController()
        clickCard(vods.rowsFragment.onItemViewClickedListener, vods.rowsFragment.rowsAdapter!!, "Comedy") { it.itemId == 4L }
        settle { nav.currentDestination?.route?.startsWith("detail") == true }
        assertEquals("4", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())

        // One genre's catalogue, as a row's More card opens it.
        nav.navigate("vod/2")
        settle { allFragments(activity.supportFragmentManager).any { it is VodsFragment && it.view != null && it.genreId == 2L && it.rowsFragment.rowsAdapter!!.size() > 0 } }
        val genre = allFragments(activity.supportFragmentManager).filterIsInstance<VodsFragment>().single { it.view != null && it.genreId == 2L }
        assertEquals(listOf("Comedy"), rowTitles(genre.rowsFragment.rowsAdapter))
        assertEquals(listOf(3L, 4L), rowCards(genre.rowsFragment.rowsAdapter!!, "Comedy").map { it.itemId })
    }
}
