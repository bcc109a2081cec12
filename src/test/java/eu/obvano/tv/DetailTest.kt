/*
 * Each test starts logged in, opens Home through openSection and clicks a card in a named row. It
 * then waits in detail() for a successful state before reading the DetailContentState through
 * state(). Detail actions are fired through the detail rows presenter's callback by action id, not
 * through views. Their effects are checked at the stub server (its requests, recordings and my
 * list) or on the top nav controller's current entry.
 */
package eu.obvano.tv

import analytics.Resource
import app.model.ItemType
import app.model.ListAction
import app.model.PlayButtonState
import app.tv.DetailContentState
import app.viewmodel.MainMenuItem
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.DetailFragment
import eu.obvano.tv.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Content detail (J17), opened from home cards: an event's related row holds the programmes after
 * it, and its Record adds it to the stub's recordings; a VOD title's detail from the stub, My list
 * adds it to the stub's list, Play opens the player.
 */
class DetailTest : AppStartTest() {
    /**
     * Waits for any DetailFragment with a view and a successful state, then returns the one with a
     * view; single throws if none or several have a view at that point.
     */
    private fun detail(activity: androidx.fragment.app.FragmentActivity): DetailFragment {
        settle { allFragments(activity.supportFragmentManager).any { it is DetailFragment && it.view != null && it.viewModel.state.value is Resource.Success } }
        return allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().single { it.view != null }
    }

    /**
     * The unchecked cast throws unless the state's value is a DetailContentState, so call this
     * only after detail() has waited for Success.
     */
    private fun state(detail: DetailFragment) = detail.viewModel.state.value.value as DetailContentState

    @Test
    fun recordEventAndVodMyListAndPlay() {
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        var rows = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java).rowsFragment
        settle { rowTitles(rows.rowsAdapter).contains("On now") }
        // The first card of "On now" is kept so that the opened detail's type, title and id can be
        // checked against it.
        val event = rowCards(rows.rowsAdapter!!, "On now").first()
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "On now")
        var detail = detail(activity)
        assertEquals(ItemType.TV, state(detail).itemType)
        assertEquals(event.title, state(detail).title)
        assertTrue(state(detail).channelLogo!!.startsWith(server.baseUrl() + "/media/logo/"))
        settle { "More like this" in rowTitles(detail.rowsFragment.diffAdapter) }
        // The related row must hold only TV items and never the event itself.
        assertTrue(rowCards(detail.rowsFragment.diffAdapter!!, "More like this").all { it.itemType == ItemType.TV && it.itemId != event.itemId })
        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_record)
        // Two waits: first until the add request reaches the stub, then until the stub's
        // recordings for "viewer" hold the event.
        settle { server.requests().any { it.endsWith("/recording/add") } }
        settle { event.itemId in server.recordings("viewer") }
        assertTrue(event.itemId in server.recordings("viewer"))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the detail, rows is rebound to the rows fragment openSection returns now, and
        // its rows are awaited again before the next click.
        rows = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java).rowsFragment
        settle { rowTitles(rows.rowsAdapter).contains("Featured") }
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Featured") { it.itemType == ItemType.VOD }
        detail = detail(activity)
        val vod = state(detail)
        assertEquals(2L, vod.itemId)
        assertEquals("A drama by the sea.", vod.desc)
        assertEquals("Watch The Long Harbour on Demo TV", vod.shareText)
        assertEquals(ListAction.Add, vod.myListButtonState)
        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_add_to_my_list)
        // The button turning to Remove marks a successful add; the stub keys its list entries by
        // type and id, here "VOD:2" for profile 0.
        settle { state(detail).myListButtonState == ListAction.Remove }
        assertTrue("VOD:2" in server.myList("viewer", 0))

        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_play)
        settle { nav.currentDestination?.route?.startsWith("player") == true }
        // Arguments are compared as strings, so the check holds whatever type the route stores
        // them as.
        assertEquals("2", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())
        assertEquals("VOD", nav.currentBackStackEntry?.arguments?.get("item_type")?.toString())
    }

    /**
     * A VOD the viewer has not bought (the stub's customer holds 1 to 3): its detail shows each
     * value in its own field and offers Buy, which opens the portal's purchase page.
     */
    @Test
    fun unboughtVodFieldsAndBuy() {
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        val rows = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java).rowsFragment
        settle { rowTitles(rows.rowsAdapter).contains("Featured") }
        // Item 4 lies outside the bought range, so its detail must require a purchase.
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Featured") { it.itemType == ItemType.VOD && it.itemId == 4L }
        val detail = detail(activity)
        val vod = state(detail)
        assertEquals(listOf("Laugh Lines: Episode 2", "A comedy series.", "Comedy", "D. Joke"), listOf(vod.title, vod.desc, vod.genres, vod.actors))
        assertTrue(vod.playButtonState is PlayButtonState.PurchaseRequired)

        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_buy)
        settle { nav.currentDestination?.route?.startsWith("web_view") == true }
        assertEquals(server.baseUrl() + "/portal/purchase", nav.currentBackStackEntry?.arguments?.getString("url"))
    }
}
