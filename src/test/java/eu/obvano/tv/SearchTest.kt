/*
 * Opens the search section, drives its result provider directly instead of typing, waits with
 * settle for the asynchronous rows, reads them through rowTitles and rowCards, and follows
 * navigation by the top controller's routes.
 */
package eu.obvano.tv

import app.viewmodel.MainMenuItem
import eu.obvano.tv.fragments.SearchFragment
import app.tv.ui.SearchFragmentHost
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search (J19): typed text gives the stub's matches as rows, a match opens its detail, no match no rows. */
class SearchTest : AppStartTest() {
    @Test
    fun typedTextShowsMatchesAndOpensOne() {
        val activity = startLoggedIn()
        val search = openSection(activity, MainMenuItem.Search, SearchFragment::class.java)
        val results = search.supportFragment
        // This is the provider's text-change callback, as the search box would send it; the
        // results arrive later, so the next line waits for a non-empty row list.
        search.searchResultProvider.onQueryTextChange("harbour")
        settle { rowTitles(results.rowsAdapter).isNotEmpty() }
        println("search rows: ${rowTitles(results.rowsAdapter)}")
        // Only the VOD row's card titles are asserted; any other rows are just printed.
        assertEquals(listOf("The Long Harbour"), rowCards(results.rowsAdapter!!, "VOD").map { it.title })

        val nav = activity.topNavController()
        // clickCard is handed the search fragment wrapped in SearchFragmentHost rather than a
        // click listener.
        clickCard(SearchFragmentHost(search), results.rowsAdapter!!, "VOD")
        settle { nav.currentDestination?.route?.startsWith("detail") == true }
        // The detail's item_id argument is the stub's id for that match.
        assertEquals("2", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        settle { nav.currentDestination?.route?.startsWith("main") == true }
        // This time the submit callback is driven, and the stale VOD row must be replaced by no
        // rows at all.
        search.searchResultProvider.onQueryTextSubmit("zzz")
        settle { rowTitles(results.rowsAdapter).isEmpty() }
        assertEquals(emptyList<String?>(), rowTitles(results.rowsAdapter))
    }
}
