package eu.obvano.tv

import android.view.KeyEvent
import android.view.View
import androidx.preference.PreferenceManager
import app.model.ItemType
import app.navigation.playerRoute
import app.tv.ui.PinFragment
import eu.obvano.data.model.DeliveryType
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The player's rules from the start: content rated for the profile's parental age asks for the
 * profile's PIN before it plays, a channel the customer has not subscribed shows its locked
 * placeholder instead of playing, the "still watching?" question comes after the time the
 * preferences set, a channel the TV tuner engine fails to play falls back to its stream, and a
 * title with an ad tag plays on when no ad comes.
 */
class PlaybackRulesTest : AppStartTest() {
    @Test
    fun ratedTitleAsksForPinFirst() {
        // The Kids profile: PIN 1234, parental age 12; "The Long Harbour" is rated 12.
        val activity = startLoggedIn(1)
        val nav = activity.topNavController()
        settle { nav.currentDestination?.route?.let { it.startsWith("player") || it.startsWith("main") } == true }
        nav.navigate(playerRoute(2L, ItemType.VOD))
        val screen = playbackScreen(activity)
        val session = screen.playerController
        settle { session.statusState.value is PlayerState.PinRequiredState && screen.navController.currentDestination?.route?.startsWith("pin") == true }
        assertTrue(session.statusState.value is PlayerState.PinRequiredState)
        assertEquals("pin?profile={profile}&is_dismissable={is_dismissable}", screen.navController.currentDestination?.route)
        assertFalse("GET /media/vod/2.wav" in server.requests())

        val pin = allFragments(activity.supportFragmentManager).filterIsInstance<PinFragment>().single()
        val keys = pin.getViewBinding().run { listOf(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9) }
        "1234".forEach { keys[it - '0'].performClick() }
        settle { session.statusState.value is PlayerState.PlayingState && "GET /media/vod/2.wav" in server.requests() }
        assertEquals("empty", screen.navController.currentDestination?.route)
        assertEquals(2L, (session.itemState.value as PlaybackTarget.Vod).vodId)
        assertTrue(session.statusState.value is PlayerState.PlayingState)
        assertTrue("GET /media/vod/2.wav" in server.requests())
    }

    @Test
    fun unsubscribedChannelStaysLocked() {
        val activity = startLoggedIn()
        toMainShell(activity)
        activity.topNavController().navigate(playerRoute(6L, ItemType.Channel))
        val screen = playbackScreen(activity)
        val session = screen.playerController
        settle { session.statusState.value is PlayerState.LockedState }
        val locked = screen.playbackFragment.lockedAssetPlaceholderView
        assertEquals(View.VISIBLE, locked.visibility)
        assertEquals("Subscribe to watch this channel", locked.textView.text.toString())
        // It stays so: nothing of the channel is fetched.
        settle()
        assertTrue(session.statusState.value is PlayerState.LockedState)
        assertFalse(server.requests().any { it.startsWith("GET /media/live/6") })
    }

    @Test
    fun stillWatchingQuestionAfterPreferredTime() {
        // The preference as the preferences screen stores it: 60 minutes.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pref_playback_timeout", "60").commit()
        val activity = startLoggedIn()
        val screen = playbackScreen(activity)
        settle { screen.playerController.statusState.value is PlayerState.PlayingState }
        // The question comes that long after the last key.
        screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_INFO))
        ShadowLooper.idleMainLooper(59, TimeUnit.MINUTES)
        settle()
        assertEquals("empty", screen.navController.currentDestination?.route)
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS)
        settle { screen.navController.currentDestination?.route == "playback_timeout" }
        assertEquals("playback_timeout", screen.navController.currentDestination?.route)

        // Away from the app and back, the question's minute still runs out, and the player is left.
        assertTrue(activity.topNavController().currentDestination?.route!!.startsWith("player"))
        startedActivities.single { it.get() === activity }.pause().resume()
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        settle { activity.topNavController().currentDestination?.route?.startsWith("player") == false }
        assertFalse(activity.topNavController().currentDestination?.route!!.startsWith("player"))
    }

    @Test
    fun failingTunerFallsBackToStream() {
        val activity = startLoggedIn()
        val screen = playbackScreen(activity)
        val session = screen.playerController
        settle { session.statusState.value is PlayerState.PlayingState }
        // Stub Kids is also on the air: the stub first hands out its broadcast stream, which the
        // TV view engine can't tune here (no TV input); the app then asks for the unicast stream
        // and plays it with ExoPlayer.
        val asked = server.requests().count { it.endsWith("channel/getStream") }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3))
        screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3))
        settle { "GET /media/live/3.wav" in server.requests() && session.playerAdapter.getPosition() > 0 }
        assertEquals(3L, (session.itemState.value as PlaybackTarget.Tv).channelId)
        assertEquals(asked + 2, server.requests().count { it.endsWith("channel/getStream") })
        assertEquals(DeliveryType.Unicast, session.playerAdapter.getStream()?.deliveryType)
        assertTrue(session.statusState.value is PlayerState.PlayingState && session.playerAdapter.getPosition() > 0)
    }

    /** A title with an ad tag: the ads loader (the IMA extension's stand-in) brings no ad, and the title plays on. */
    @Test
    fun titleWithAdTagPlaysOn() {
        val activity = startLoggedIn()
        toMainShell(activity)
        activity.topNavController().navigate(playerRoute(1L, ItemType.VOD))
        val session = playbackScreen(activity).playerController
        settle { (session.itemState.value as? PlaybackTarget.Vod)?.vodId == 1L && "GET /media/vod/1.wav" in server.requests() && session.playerAdapter.getPosition() > 0 }
        assertEquals(server.baseUrl() + "/ads/1.xml", session.playerAdapter.getStream()?.adTagUrl)
        assertTrue(session.statusState.value is PlayerState.PlayingState && session.playerAdapter.getPosition() > 0)
    }
}
