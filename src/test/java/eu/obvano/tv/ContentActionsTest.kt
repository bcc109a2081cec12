package eu.obvano.tv

import analytics.Resource
import android.webkit.WebView
import app.model.ItemType
import app.tv.ui.ImageDetailFragment
import app.tv.ui.SearchFragmentHost
import app.tv.ui.WebViewFragment
import app.viewmodel.MainMenuItem
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.DetailFragment
import eu.obvano.tv.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A home card's preview and actions (J11) and the detail's Buy (J17): a focused card previews the
 * stub's preview stream, an image card enlarges its image, link cards open their link in the app
 * or in the web view, a card's reminder is set at the stub, and Buy on a programme of a channel
 * not bought opens the portal's purchase page.
 */
class ContentActionsTest : AppStartTest() {
    private fun home(activity: androidx.fragment.app.FragmentActivity, row: String): HomeFragment.RowsFragment {
        val rows = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java).rowsFragment
        settle { rowTitles(rows.rowsAdapter).contains(row) }
        return rows
    }

    private fun webView(activity: androidx.fragment.app.FragmentActivity): WebView =
        allFragments(activity.supportFragmentManager).filterIsInstance<WebViewFragment>().last().requireView().findViewById(R.id.webView)

    @Test
    fun focusedCardPlaysStubPreview() {
        val activity = startLoggedIn()
        val rows = home(activity, "On now")
        val event = rowCards(rows.rowsAdapter!!, "On now").first()
        fun views(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The card of the row's first event, as the row's grid shows it.
        settle { views(rows.verticalGridView).any { it is app.tv.cards.HomeCardView } }
        val card = views(rows.verticalGridView).filterIsInstance<androidx.leanback.widget.HorizontalGridView>().flatMap { grid ->
            (0 until grid.childCount).map { grid.getChildAt(it) }.filter { (grid.getChildViewHolder(it) as? androidx.leanback.widget.ItemBridgeAdapter.ViewHolder)?.item == event }
        }.single()
        // Focus rests on the card: its preview starts with the stream the stub gives for the event.
        card.requestFocus()
        val player = rows.previewPlayer!!
        settle { player.currentMediaItem != null }
        assertEquals(server.baseUrl() + "/media/preview/event-${event.itemId}.wav", player.currentMediaItem?.localConfiguration?.uri?.toString())
        assertEquals(true, player.playWhenReady)
    }

    @Test
    fun imageCardEnlargesItsImage() {
        val activity = startLoggedIn()
        val rows = home(activity, "Categories")
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Categories") { it.itemId == 701L }
        settle { allFragments(activity.supportFragmentManager).any { it is ImageDetailFragment && it.view != null } }
        val viewer = allFragments(activity.supportFragmentManager).filterIsInstance<ImageDetailFragment>().single()
        assertEquals(server.baseUrl() + "/media/image/701.png", activity.topNavController().currentBackStackEntry?.arguments?.getString("image_url"))
        val image = viewer.requireView().findViewById<android.widget.ImageView>(R.id.imageViewPoster)
        settle { image.drawable != null }
        assertNotNull(image.drawable)
    }

    @Test
    fun linkCardsOpenInWebViewOrInApp() {
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        var rows = home(activity, "Categories")
        // A link the app has no screen for: the web view loads it.
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Categories") { it.itemId == 702L }
        settle { nav.currentDestination?.route?.startsWith("web_view") == true }
        settle { shadowOf(webView(activity)).lastLoadedUrl != null }
        assertEquals(server.baseUrl() + "/portal/offers", shadowOf(webView(activity)).lastLoadedUrl)

        // A deep link of the app: the title's detail opens in the app.
        activity.onBackPressedDispatcher.onBackPressed()
        rows = home(activity, "Categories")
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Categories") { it.itemId == 703L }
        settle { nav.currentDestination?.route?.startsWith("detail") == true }
        assertEquals("2", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())
        assertEquals("VOD", nav.currentBackStackEntry?.arguments?.get("item_type")?.toString())
    }

    @Test
    fun cardReminderIsSetAtStub() {
        val activity = startLoggedIn()
        val home = home(activity, "On now")
        val event = rowCards(home.rowsAdapter!!, "On now").first()
        // The reminder button of a card, through the home screen's card listener.
        home.rowsViewModel!!.listener!!.onReminderClick(event)
        settle { server.profile(11)!!.let { p -> (p["_myList"] as List<*>).any { (it as Map<*, *>)["id"] == event.itemId } } }
        val entry = (server.profile(11)!!["_myList"] as List<*>).map { it as Map<*, *> }.single { it["id"] == event.itemId }
        assertEquals("TV", entry["type"])
        assertNotNull(entry["reminderTime"])
    }

    @Test
    fun buyOpensPortalPurchasePage() {
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        // A programme of the channel the viewer has not bought (Stub Premium), found by search.
        val search = openSection(activity, MainMenuItem.Search, eu.obvano.tv.fragments.SearchFragment::class.java)
        val results = search.supportFragment
        search.searchResultProvider.onQueryTextChange("premiere")
        settle { rowTitles(results.rowsAdapter).contains("TV") }
        clickCard(SearchFragmentHost(search), results.rowsAdapter!!, "TV")
        settle { allFragments(activity.supportFragmentManager).any { it is DetailFragment && it.view != null && it.viewModel.state.value is Resource.Success } }
        val detail = allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().single { it.view != null }
        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_buy)
        settle { nav.currentDestination?.route?.startsWith("web_view") == true }
        assertEquals(server.baseUrl() + "/portal/purchase", nav.currentBackStackEntry?.arguments?.getString("url"))
        assertEquals(server.baseUrl() + "/portal/done", nav.currentBackStackEntry?.arguments?.getString("close_url"))
        settle { shadowOf(webView(activity)).lastLoadedUrl != null }
        assertEquals(server.baseUrl() + "/portal/purchase", shadowOf(webView(activity)).lastLoadedUrl)
    }
}
