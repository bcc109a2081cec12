package eu.obvano.tv

import android.media.MediaFormat
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.model.ItemType
import app.navigation.playerRoute
import app.tv.ui.PlaybackScreenFragment
import br.darkflix.darkflixplus.tv.R
import eu.obvano.player.PlayerMultiplexer
import eu.obvano.tv.activities.AppPreferencesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.util.concurrent.TimeUnit

/**
 * App preferences (from the route the login and account screens open): the playback timeout and
 * player engine chosen there are what the player reads next; connection diagnostics probes the
 * stub's edges and "run again" probes them again; the decoder list shows the box's decoders.
 */
class AppPreferencesTest : AppStartTest() {
    private fun rows(group: PreferenceGroup): List<Preference> = (0 until group.preferenceCount).flatMap {
        val row = group.getPreference(it)
        listOf(row) + ((row as? PreferenceGroup)?.let { child -> rows(child) } ?: emptyList())
    }

    @Test
    fun choicesReachThePlayerAndDiagnosticsProbeTheEdges() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("OMX.test.aac.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat().apply {
                setString(MediaFormat.KEY_MIME, "audio/mp4a-latm")
            }).build()).build())
        val activity = startLoggedIn()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { nav.previousBackStackEntry != null }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        nav.navigate("app_preferences")
        val preferences: FragmentActivity = Robolectric.buildActivity(AppPreferencesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle()
        fun screen() = allFragments(preferences.supportFragmentManager).filterIsInstance<PreferenceFragmentCompat>().last()

        // A choice in a list, as its list dialog makes it (the leanback list dialog is not in the
        // stand-in of leanback-preference).
        fun choose(key: String, value: String) {
            val list = screen().findPreference<ListPreference>(key)!!
            if (list.callChangeListener(value)) list.value = value
            settle()
        }
        choose("pref_playback_timeout", "60")
        choose("pref_multicast_player", "native player")

        // Diagnostics: one row per edge of the provider's vendor, probed at the stub, then again.
        screen().findPreference<Preference>("prefs_connection_diagnostics")!!.performClick()
        settle { screen().findPreference<Preference>("pref_run_again") != null }
        val edges = rows(screen().preferenceScreen).filter { it.title?.startsWith("edge-") == true }
        assertEquals(listOf("edge-a" to "OK", "edge-b" to "OK"), edges.map { it.title.toString() to it.summary.toString() })
        // The CSMS service's row: probed under its base address.
        assertEquals("OK", rows(screen().preferenceScreen).single { it.title == server.baseUrl() + "/csms/api/" }.summary)
        fun probes() = server.requests().count { it.contains("/edge/1/") }
        assertEquals(1, probes())
        screen().findPreference<Preference>("pref_run_again")!!.performClick()
        settle { probes() == 2 }
        assertEquals(2, probes())

        // Back (released in the settings pane) to the list; the decoder list shows the box's decoders.
        preferences.supportFragmentManager.findFragmentById(R.id.app_preferences_fragment)!!.requireView()
            .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
        screen().findPreference<Preference>("prefs_supported_decoders")!!.performClick()
        settle { rows(screen().preferenceScreen).any { it.title == "OMX.test.aac.decoder" } }
        assertTrue(rows(screen().preferenceScreen).any { it.title == "OMX.test.aac.decoder" && it.summary == "audio/mp4a-latm" })

        // The next channel played runs with the chosen timeout on the chosen engine.
        preferences.finish()
        val channel = nav.currentBackStackEntry!!.arguments!!.getLong("item_id")
        nav.navigate(playerRoute(channel, ItemType.Channel))
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<PlaybackScreenFragment>().any { it.isResumed } }
        val player = allFragments(activity.supportFragmentManager).filterIsInstance<PlaybackScreenFragment>().last { it.isResumed }
        assertEquals(TimeUnit.MINUTES.toMillis(60), player.playbackTimeoutMillis)
        assertTrue(player.playerController!!.playerAdapter is PlayerMultiplexer)
    }
}
