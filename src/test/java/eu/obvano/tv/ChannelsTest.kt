package eu.obvano.tv

import android.view.KeyEvent
import app.model.ChannelType
import app.model.rows.ChannelCardModel
import app.viewmodel.MainMenuItem
import eu.obvano.tv.fragments.MainFragment
import br.darkflix.darkflixplus.tv.R
import com.android.internal.view.menu.ContextMenuBuilder
import eu.obvano.tv.fragments.ChannelsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The live channel list: the subscribed channels with their current programme, a click plays one,
 * the card's menu adds a favourite at the stub, and move mode saves the new order at the stub.
 */
class ChannelsTest : AppStartTest() {
    @Test
    fun channelsPlayFavouriteAndMove() {
        val activity = startLoggedIn()
        val main = toMainShell(activity)
        main.navController.navigate("channels?channel_type=Channel")
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<ChannelsFragment>().singleOrNull()?.gridFragment?.channelsAdapter?.items?.isNotEmpty() == true }
        val channels = allFragments(activity.supportFragmentManager).filterIsInstance<ChannelsFragment>().single()
        fun cards() = channels.gridFragment.channelsAdapter.items
        assertEquals(listOf("Stub News", "Stub Sport", "Stub Kids", "Stub Cinema"), cards().map { it.channelName }.take(4))
        assertTrue(cards().first().eventTitle != null)

        // The card's menu, as the card view builds it: add Stub News to the favourites.
        fun menu(card: ChannelCardModel) = ContextMenuBuilder(activity).also { menu ->
            val view = channels.gridFragment.view!!.findViewById<androidx.leanback.widget.VerticalGridView>(androidx.leanback.R.id.browse_grid)
            val position = cards().indexOf(card)
            view.findViewHolderForAdapterPosition(position)!!.itemView.createContextMenu(menu)
        }
        val news = cards().first { it.channelId == 1L }
        channels.onContextItemSelected(menu(news).findItem(R.id.action_add_channel_to_favorites))
        settle { 1L in (server.profile(11)?.get("_favorites") as List<*>) }
        assertTrue(cards().first { it.channelId == 1L }.isChannelInFavorites)

        // Move mode: Stub News one place on, then centre saves the order at the stub.
        channels.onContextItemSelected(menu(cards().first { it.channelId == 1L }).findItem(R.id.action_move))
        channels.view!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        settle { cards().indexOfFirst { it.channelId == 1L } == 1 }
        channels.view!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        settle { server.profile(11)?.get("_order") != null }
        assertEquals(listOf(2L, 1L), cards().take(2).map { it.channelId })

        // A click on a card plays its channel.
        channels.gridFragment.onItemViewClickedListener.onItemClicked(null, cards().first { it.channelId == 3L }, null, null)
        settle { routes(activity.supportFragmentManager).first().startsWith("player") }
    }

    /** The menu's Radios entry lists the stub's radio channels, and the Live list none of them. */
    @Test
    fun radiosApartFromTvChannels() {
        val activity = startLoggedIn()
        val radios = openSection(activity, MainMenuItem.Radios, ChannelsFragment::class.java)
        settle { radios.gridFragment.channelsAdapter.items.isNotEmpty() }
        assertEquals(listOf("Stub Radio"), radios.gridFragment.channelsAdapter.items.map { it.channelName })

        val main = allFragments(activity.supportFragmentManager).filterIsInstance<MainFragment>().single()
        main.menuFragment.gridFragment.routeHolder.listener!!.onRouteSelected(MainMenuItem.Live(ChannelType.Channel, null))
        settle { allFragments(main.childFragmentManager).any { it is ChannelsFragment && it != radios && it.gridFragment.channelsAdapter.items.isNotEmpty() } }
        val live = allFragments(main.childFragmentManager).filterIsInstance<ChannelsFragment>().single { it != radios }
        assertEquals(listOf("Stub News", "Stub Sport", "Stub Kids", "Stub Cinema"), live.gridFragment.channelsAdapter.items.map { it.channelName })
    }

    /** Back in move mode drops the move: the list reloads in the stub's order, and none is saved. */
    @Test
    fun backDropsTheMove() {
        val activity = startLoggedIn()
        toMainShell(activity).navController.navigate("channels?channel_type=Channel")
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<ChannelsFragment>().singleOrNull()?.gridFragment?.channelsAdapter?.items?.isNotEmpty() == true }
        val channels = allFragments(activity.supportFragmentManager).filterIsInstance<ChannelsFragment>().single()
        fun ids() = channels.gridFragment.channelsAdapter.items.map { it.channelId }
        val grid = channels.gridFragment.view!!.findViewById<androidx.leanback.widget.VerticalGridView>(androidx.leanback.R.id.browse_grid)
        val menu = ContextMenuBuilder(activity).also { grid.findViewHolderForAdapterPosition(0)!!.itemView.createContextMenu(it) }
        channels.onContextItemSelected(menu.findItem(R.id.action_move))
        channels.view!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        settle { ids().take(2) == listOf(2L, 1L) }
        assertEquals(listOf(2L, 1L), ids().take(2))

        channels.view!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        settle { ids().take(2) == listOf(1L, 2L) }
        assertEquals(listOf(1L, 2L, 3L, 4L), ids())
        assertEquals(null, server.profile(11)?.get("_order"))
    }
}
