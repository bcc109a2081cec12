package eu.obvano.tv

import android.view.KeyEvent
import android.view.View
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The player from the start: the customer's startup channel plays the stub's stream through
 * ExoPlayer with the profile's greeting, the heartbeat reaches the stub each minute, and the remote's
 * keys zap, jump to a typed channel number and open the programme list and the guide over the video.
 */
class PlayerTest : AppStartTest() {
    @Test
    fun startupChannelPlaysAndKeysZap() {
        val activity = startLoggedIn()
        val screen = playbackScreen(activity)
        val session = screen.playerController
        settle { session.statusState.value is PlayerState.PlayingState }
        fun channel() = (session.itemState.value as? PlaybackTarget.Tv)?.channelId

        // The startup channel's stream from the stub plays in ExoPlayer (prepared, its position
        // moving on), under the greeting.
        assertEquals(1L, channel())
        settle { session.playerAdapter.getPosition() > 0 }
        assertTrue(session.playerAdapter.isMuted && session.playerAdapter.getPosition() > 0)
        assertTrue("GET /media/live/1.wav" in server.requests())
        assertEquals("Welcome, Anna", screen.playbackFragment.greetingTextView.text.toString())
        assertEquals(View.VISIBLE, screen.playbackFragment.greetingTextView.visibility)

        // The heartbeat of what plays reaches the stub at once and again a minute later.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        settle { server.heartbeats().size > 1 }
        assertTrue(server.heartbeats().size >= 2)
        assertEquals(1L, (server.heartbeats().last()["id"] as Number).toLong())

        fun key(code: Int) {
            screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        // CH+ twice: the next channels of the list (the radio, then Stub Sport); the first key also
        // takes the greeting away.
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        settle { channel() == 5L }
        assertEquals(View.GONE, screen.playbackFragment.greetingTextView.visibility)
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        settle { channel() == 2L && session.statusState.value is PlayerState.PlayingState }
        assertEquals(2L, channel())

        // A typed number plays that channel once the entry delay has passed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        key(KeyEvent.KEYCODE_4)
        assertEquals("4", screen.binding.textViewRcuNumber.text.toString())
        settle { channel() == 4L }
        assertEquals(4L, channel())

        // Right opens the channel's programme list over the video, up the guide.
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        settle { screen.navController.currentDestination?.route?.startsWith("tv_events") == true }
        assertEquals("tv_events?channel_id={channel_id}&event_id={event_id}", screen.navController.currentDestination?.route)
        // Back closes the list; the controls then show, and the remote's Back key hides them.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        key(KeyEvent.KEYCODE_BACK)
        settle()
        // Left opens the channel list over the video.
        key(KeyEvent.KEYCODE_DPAD_LEFT)
        settle { screen.navController.currentDestination?.route?.startsWith("tv_channels") == true }
        assertEquals("tv_channels?channel_id={channel_id}", screen.navController.currentDestination?.route)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        key(KeyEvent.KEYCODE_BACK)
        settle()
        key(KeyEvent.KEYCODE_DPAD_UP)
        settle { screen.navController.currentDestination?.route?.startsWith("tv_guide") == true }
        assertEquals("tv_guide?channel_id={channel_id}&date={date}", screen.navController.currentDestination?.route)
    }
}
