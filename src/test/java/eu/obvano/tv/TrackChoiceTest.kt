package eu.obvano.tv

import androidx.work.WorkManager
import app.tv.ui.PlaybackScreenFragment
import app.tv.ui.TrackSelectionStep
import eu.obvano.player.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The audio track choice over the playing startup channel: the step lists the tracks ExoPlayer
 * found in the stub's stream, the playing one checked; choosing one closes the step and hands the
 * choice to TrackSelectionWorker.
 */
class TrackChoiceTest : AppStartTest() {
    @Test
    fun audioTracksListedAndChoiceHandedToWorker() {
        val activity = startLoggedIn()
        settle { allFragments(activity.supportFragmentManager).any { it is PlaybackScreenFragment } }
        val screen = allFragments(activity.supportFragmentManager).filterIsInstance<PlaybackScreenFragment>().single()
        settle { screen.playerController.statusState.value is PlayerState.PlayingState }
        // As the controls' audio action does (ClickDispatcher).
        screen.navController.navigate("track_selection?track_type=Audio&channel_id=1&vod_id=0")
        settle { allFragments(activity.supportFragmentManager).any { it is TrackSelectionStep } }
        val step = allFragments(activity.supportFragmentManager).filterIsInstance<TrackSelectionStep>().single()

        val tracks = step.actions.filter { it.id == 1L }
        assertEquals(step.player.audioTracks.size, tracks.size)
        assertTrue(tracks.single().isChecked)

        step.onGuidedActionClicked(tracks.single())
        settle()
        assertEquals("empty", screen.navController.currentDestination?.route)
        val work = WorkManager.getInstance(activity).getWorkInfosByTag("eu.obvano.data.utils.TrackSelectionWorker").get()
        assertEquals(1, work.size)
    }
}
