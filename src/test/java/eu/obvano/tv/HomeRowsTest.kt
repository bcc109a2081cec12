package eu.obvano.tv

import android.widget.FrameLayout
import app.model.ItemType
import app.presenters.HomeCardModelChannelHoverPresenter
import app.viewmodel.MainMenuItem
import eu.obvano.tv.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Home (J11): the stub's home rows with their cards, more rows as the user moves down, and a
 * card's click opening its detail or the player.
 */
class HomeRowsTest : AppStartTest() {
    @Test
    fun homeRowsPageAndOpenCards() {
        val activity = startLoggedIn()
        // The menu's home entry as the menu makes it for a portal without its own home page.
        val home = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java)
        val rows = home.rowsFragment
        settle { rows.rowsAdapter!!.size() > 0 }
        val first = rowTitles(rows.rowsAdapter)
        // The first page (ten rows): the stub's rows that have cards, in its order (its recordings row is empty).
        assertEquals(listOf("On now", "My list", "Movies", "Featured", "Comedy", "Documentaries", "Channels", "Drama", "Categories"), first)

        // A channel card's hover card shows the channel's programme each time a card is bound to it.
        val card = rowCards(rows.rowsAdapter!!, "On now").first { it.channelId != null }
        val hover = GlobalContext.get().get<HomeCardModelChannelHoverPresenter>()
        val holder = hover.onCreateViewHolder(FrameLayout(activity)) as HomeCardModelChannelHoverPresenter.ViewHolder
        repeat(2) {
            holder.binding.textViewTitle.text = null
            hover.onBindViewHolder(holder, card)
            settle { !holder.binding.textViewTitle.text.isNullOrEmpty() }
            assertFalse(holder.binding.textViewTitle.text.isNullOrEmpty())
            hover.onUnbindViewHolder(holder)
        }

        // Moving down to the last rows loads the next page below them.
        rows.setSelectedPosition(rows.rowsAdapter!!.size() - 1, false)
        settle { rowTitles(rows.rowsAdapter).size > first.size }
        assertEquals(first + listOf("Series", "Late additions"), rowTitles(rows.rowsAdapter))

        // A VOD card opens its detail; a channel card plays the channel.
        val nav = activity.topNavController()
        clickCard(rows.onItemViewClickedListener, rows.rowsAdapter!!, "Featured") { it.itemType == ItemType.VOD && it.itemId == 2L }
        settle { nav.currentDestination?.route?.startsWith("detail") == true }
        assertEquals("2", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        val again = openSection(activity, MainMenuItem.Info(null), HomeFragment::class.java).rowsFragment
        settle { rowTitles(again.rowsAdapter).contains("Featured") }
        clickCard(again.onItemViewClickedListener, again.rowsAdapter!!, "Featured") { it.itemType == ItemType.Channel }
        settle { nav.currentDestination?.route?.startsWith("player") == true }
        assertEquals("1", nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())
    }
}
