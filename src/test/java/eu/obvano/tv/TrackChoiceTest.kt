package eu.obvano.tv

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.tv.ui.PlaybackScreenFragment
import app.tv.ui.TrackSelectionStep
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.Player
import eu.obvano.player.PlayerState
import eu.obvano.tv.fragments.ChannelsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The audio track choice over the playing startup channel: the step lists the tracks ExoPlayer
 * found in the stub's stream, the playing one checked; choosing one closes the step and hands the
 * choice to TrackSelectionWorker. Subtitles Off reaches the stub as no language.
 */
class TrackChoiceTest : AppStartTest() {
    @Test
    fun audioTracksListedAndChoiceHandedToWorker() {
        val activity = startLoggedIn()
        val screen = playbackScreen(activity)
        settle { screen.playerController.statusState.value is PlayerState.PlayingState }
        // As the controls' audio action does (ClickDispatcher).
        val step = openTrackStep(activity, screen, "track_selection?track_type=Audio&channel_id=1&vod_id=0")

        val tracks = step.actions.filter { it.id == 1L }
        assertEquals(step.player.audioTracks.size, tracks.size)
        assertTrue(tracks.single().isChecked)

        step.onGuidedActionClicked(tracks.single())
        settle()
        assertEquals("empty", screen.navController.currentDestination?.route)
        val work = WorkManager.getInstance(activity).getWorkInfosByTag("eu.obvano.data.utils.TrackSelectionWorker").get()
        assertEquals(1, work.size)

        // Subtitles Off: the worker saves no language for the channel at the stub.
        val subtitles = openTrackStep(activity, screen, "track_selection?track_type=Text&channel_id=1&vod_id=0")
        subtitles.onGuidedActionClicked(subtitles.actions.single { it.id == 3L })
        settle()
        val off = WorkManager.getInstance(activity).getWorkInfosByTag("eu.obvano.data.utils.TrackSelectionWorker").get().single { it.id != work.single().id }
        assertTrue(runEnqueuedWork(off.id) is ListenableWorker.Result.Success)
        assertEquals(mapOf("channel:1" to null), server.profile(11)!!["_subtitles"])
    }

    /**
     * Stub Cinema's stream carries an English and a German audio track (the stub's Matroska media):
     * choosing German switches the playing track, TrackSelectionWorker reports it to the stub for
     * the profile and channel, and the channel's next playback, from the channel list, starts in
     * German.
     */
    @Test
    fun secondLanguageSwitchesReachesStubAndStartsNextPlayback() {
        val activity = startLoggedIn()
        val screen = playbackScreen(activity)
        val session = screen.playerController
        settle { session.statusState.value is PlayerState.PlayingState }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4))
        screen.binding.rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_4))
        settle { (session.itemState.value as? PlaybackTarget.Tv)?.channelId == 4L && session.playerAdapter.selectedAudio != null }
        assertEquals("en", session.playerAdapter.selectedAudio)

        val step = openTrackStep(activity, screen, "track_selection?track_type=Audio&channel_id=4&vod_id=0")
        val tracks = step.actions.filter { it.id == 1L }
        assertEquals(listOf(true, false), tracks.map { it.isChecked })
        step.onGuidedActionClicked(tracks[1])
        settle { session.playerAdapter.selectedAudio == "de" }
        assertEquals("de", session.playerAdapter.selectedAudio)

        val work = WorkManager.getInstance(activity).getWorkInfosByTag("eu.obvano.data.utils.TrackSelectionWorker").get()
            .single { it.state != WorkInfo.State.CANCELLED }
        assertTrue(runEnqueuedWork(work.id) is ListenableWorker.Result.Success)
        assertEquals("de", (server.profile(11)!!["_audio"] as Map<*, *>)["channel:4"])

        // Back (the controls that came up after the choice first hide) to the main shell, then
        // Stub Cinema again from the channel list: a new player.
        val nav = activity.topNavController()
        repeat(3) {
            if (nav.currentDestination?.route?.startsWith("player") == true) activity.onBackPressedDispatcher.onBackPressed()
            settle { nav.currentDestination?.route?.startsWith("main") == true }
        }
        val main = toMainShell(activity)
        main.navController.navigate("channels?channel_type=Channel")
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<ChannelsFragment>().singleOrNull()?.gridFragment?.channelsAdapter?.items?.isNotEmpty() == true }
        val channels = allFragments(activity.supportFragmentManager).filterIsInstance<ChannelsFragment>().single()
        channels.gridFragment.onItemViewClickedListener.onItemClicked(null, channels.gridFragment.channelsAdapter.items.first { it.channelId == 4L }, null, null)
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<PlaybackScreenFragment>().singleOrNull()?.playerController?.playerAdapter?.selectedAudio != null }
        val next = allFragments(activity.supportFragmentManager).filterIsInstance<PlaybackScreenFragment>().single().playerController
        assertTrue(next !== session)
        assertEquals(4L, (next.itemState.value as PlaybackTarget.Tv).channelId)
        assertEquals("de", next.playerAdapter.selectedAudio)
    }
}

/** The track step that the route opens over the player, once it is shown. */
private fun openTrackStep(activity: FragmentActivity, screen: PlaybackScreenFragment, route: String): TrackSelectionStep {
    screen.navController.navigate(route)
    settle { allFragments(activity.supportFragmentManager).any { it is TrackSelectionStep } }
    return allFragments(activity.supportFragmentManager).filterIsInstance<TrackSelectionStep>().single()
}

/**
 * The audio language the adapter lists as selected: its track list changes with the selection, while
 * the playing format changes only on a later render pass, which short media may never reach.
 */
private val Player.selectedAudio get() = queue.find { it.isSelected }?.language
