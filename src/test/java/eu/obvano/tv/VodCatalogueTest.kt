package eu.obvano.tv

import app.viewmodel.MainMenuItem
import eu.obvano.tv.fragments.VodsFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** VOD catalogue (J16): a row per genre of the stub, a title opening its detail, and one genre's own rows from its link. */
class VodCatalogueTest : AppStartTest() {
    @Test
    fun genresRowsAndTitleDetail() {
        val activity = startLoggedIn()
        val vods = openSection(activity, MainMenuItem.Vod(null), VodsFragment::class.java)
        settle { vods.rowsFragment.rowsAdapter!!.size() > 0 }
        println("vod rows: ${rowTitles(vods.rowsFragment.rowsAdapter)}")
        assertEquals(listOf("Drama", "Comedy", "Documentary"), rowTitles(vods.rowsFragment.rowsAdapter).take(3))
        assertEquals(listOf(3L, 4L), rowCards(vods.rowsFragment.rowsAdapter!!, "Comedy").map { it.itemId })

        val nav = activity.topNavController()
        clickCard(vods.rowsFragment.onItemViewClickedListener, vods.rowsFragment.rowsAdapter!!, "Comedy") { it.itemId == 4L }
        settle { nav.currentDestination?.route?.startsWith("detail") == true }
        assertEquals("4", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())

        // One genre's catalogue, from a link to it (genre/vod/{id} under the portal's address).
        val portal = activity.getString(br.darkflix.darkflixplus.tv.R.string.portal_uri)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://$portal/genre/vod/2")))
        settle { allFragments(activity.supportFragmentManager).any { it is VodsFragment && it.view != null && it.genreId == 2L && it.rowsFragment.rowsAdapter!!.size() > 0 } }
        val genre = allFragments(activity.supportFragmentManager).filterIsInstance<VodsFragment>().single { it.view != null && it.genreId == 2L }
        assertEquals(listOf("Comedy"), rowTitles(genre.rowsFragment.rowsAdapter))
        assertEquals(listOf(3L, 4L), rowCards(genre.rowsFragment.rowsAdapter!!, "Comedy").map { it.itemId })
    }

    /**
     * Paging (J16): the first ten genre rows, the rest below them as the user moves down; back from
     * a title of the last row the rows load around it, and moving up loads the ones above.
     */
    @Test
    fun rowsPageForwardsAndBack() {
        val genres = listOf("Drama", "Comedy", "Documentary", "Action", "Animation", "Crime", "Family", "Fantasy", "History", "Horror", "Musical", "Romance", "Western")
        val activity = startLoggedIn()
        val vods = openSection(activity, MainMenuItem.Vod(null), VodsFragment::class.java)
        val rows = vods.rowsFragment
        settle { rows.rowsAdapter!!.size() > 0 }
        assertEquals(genres.take(10), rowTitles(rows.rowsAdapter))
        rows.setSelectedPosition(rows.rowsAdapter!!.size() - 1, false)
        settle { rowTitles(rows.rowsAdapter).size == genres.size }
        assertEquals(genres, rowTitles(rows.rowsAdapter))

        // A title of the last row, and back: the rows load again around that row.
        val nav = activity.topNavController()
        rows.setSelectedPosition(genres.size - 1, false)
        settle()
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Western")
        settle { nav.currentDestination?.route?.startsWith("detail") == true }
        activity.onBackPressedDispatcher.onBackPressed()
        val back = { allFragments(activity.supportFragmentManager).filterIsInstance<VodsFragment>().single { it.view != null }.rowsFragment }
        settle { allFragments(activity.supportFragmentManager).any { it is VodsFragment && it.view != null } && rowTitles(back().rowsAdapter).firstOrNull() == "Fantasy" }
        assertEquals(genres.drop(7), rowTitles(back().rowsAdapter))
        // Moving up to the first rows loads the ones above them, page by page.
        back().setSelectedPosition(0, false)
        settle { rowTitles(back().rowsAdapter).firstOrNull() == "Documentary" }
        assertEquals(genres.drop(2), rowTitles(back().rowsAdapter))
        back().setSelectedPosition(0, false)
        settle { rowTitles(back().rowsAdapter).size == genres.size }
        assertEquals(genres, rowTitles(back().rowsAdapter))
    }
}
