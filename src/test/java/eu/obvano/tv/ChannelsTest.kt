package eu.obvano.tv

import android.view.KeyEvent
import app.model.rows.ChannelCardModel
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
}
