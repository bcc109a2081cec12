package eu.obvano.tv

import analytics.Resource
import app.model.rows.SingleItemRow
import app.model.RecordingStats
import app.viewmodel.MainMenuItem
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.DetailFragment
import eu.obvano.tv.fragments.RecordingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Recordings (J18): the customer's recordings as a row under the quota report, one played from its
 * detail, then deleted there: the stub's recordings lose it and so does the row.
 */
class RecordingsTest : AppStartTest() {
    @Test
    fun recordingsPlayAndDelete() {
        // Yesterday's first programme on the stub's channel 1, recorded on an earlier day.
        val day = System.currentTimeMillis() / 86_400_000L - 1
        val eventId = 1_000_000L + (day % 10_000) * 100
        server.addRecording("viewer", eventId)
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        var screen = openSection(activity, MainMenuItem.Recordings(null), RecordingsFragment::class.java)
        settle { rowTitles(screen.rowsFragment.rowsAdapter).contains("Recordings") }
        val adapter = screen.rowsFragment.rowsAdapter!!
        val report = (adapter.get(0) as SingleItemRow).item as RecordingStats
        println("recordings report: $report rows: ${rowTitles(adapter)}")
        // The quota report: 600 minutes, the recorded hour used.
        assertEquals(600, report.totalMinutes)
        assertEquals(540, report.remainingMinutes)
        assertEquals(listOf(eventId), rowCards(adapter, "Recordings").map { it.itemId })

        clickCard(screen.rowsFragment.onItemViewClickedListener, adapter, "Recordings")
        settle { allFragments(activity.supportFragmentManager).any { it is DetailFragment && it.view != null && it.viewModel.state.value is Resource.Success } }
        val detail = allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().single { it.view != null }
        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_play)
        settle { nav.currentDestination?.route?.startsWith("player") == true }
        assertEquals(eventId.toString(), nav.currentBackStackEntry?.arguments?.get("item_id")?.toString())
        assertEquals("Recording", nav.currentBackStackEntry?.arguments?.get("item_type")?.toString())

        // Back leaves the player (its first Back may only hide its controls).
        repeat(3) {
            if (nav.currentDestination?.route?.startsWith("player") == true) activity.onBackPressedDispatcher.onBackPressed()
            settle { nav.currentDestination?.route?.startsWith("detail") == true }
        }
        println("after back: ${routes(activity.supportFragmentManager)}")
        val again = allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().single { it.view != null }
        again.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_remove_from_recordings)
        settle { server.recordings("viewer").isEmpty() }
        assertTrue(server.recordings("viewer").isEmpty())
        activity.onBackPressedDispatcher.onBackPressed()
        screen = openSection(activity, MainMenuItem.Recordings(null), RecordingsFragment::class.java)
        settle { rowTitles(screen.rowsFragment.rowsAdapter) == listOf(null) }
        // Only the report is left, with the whole quota free.
        assertEquals(listOf(null), rowTitles(screen.rowsFragment.rowsAdapter))
        assertEquals(600, ((screen.rowsFragment.rowsAdapter!!.get(0) as SingleItemRow).item as RecordingStats).remainingMinutes)
    }
}
