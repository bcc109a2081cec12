/*
 * The test starts logged in, waits for the player route, opens the editor by route, then clicks
 * cards through the grid's listener and polls the stub's "_favorites" list for profile 11 after
 * each click.
 */
package eu.obvano.tv

import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.FavoriteChannelCardModel
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.FavoriteChannelsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The favourite channels editor: every channel with its mark; a click toggles it at the stub. */
class FavoriteChannelsTest : AppStartTest() {
    @Test
    fun clickTogglesTheFavouriteAtTheStub() {
        val activity = startLoggedIn()
        // This wait lets the startup player route settle before the editor is pushed.
        settle { routes(activity.supportFragmentManager).first().startsWith("player") }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        // As the account menu's entry does (ItemClickRouter).
        navHost.navController.navigate("favorite_channels")
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<FavoriteChannelsFragment.GridFragment>().singleOrNull()?.gridAdapter?.items?.isNotEmpty() == true }
        val grid = allFragments(activity.supportFragmentManager).filterIsInstance<FavoriteChannelsFragment.GridFragment>().single()
        val cards = grid.gridAdapter.items.map { it as FavoriteChannelCardModel }
        assertTrue(cards.single { it.channelId == 2L }.isInFavorites)

        grid.onItemViewClickedListener.onItemClicked(null, cards.single { it.channelId == 3L }, null, null)
        // Each click is awaited at the stub before the next, so adding 3 and then removing 2 from
        // a list that held 2 leaves exactly [3].
        settle { 3L in (server.profile(11)?.get("_favorites") as List<*>) }
        grid.onItemViewClickedListener.onItemClicked(null, cards.single { it.channelId == 2L }, null, null)
        settle { 2L !in (server.profile(11)?.get("_favorites") as List<*>) }
        assertEquals(listOf(3L), server.profile(11)?.get("_favorites"))
    }
}
