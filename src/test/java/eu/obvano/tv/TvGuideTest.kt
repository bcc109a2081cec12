package eu.obvano.tv

import androidx.navigation.fragment.NavHostFragment
import app.model.rows.EventCardModel
import app.tv.ui.TvGuideFragment
import app.viewmodel.TimelineSplitter
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.DetailFragment
import eu.obvano.tv.presenters.tvguide.TvGuideLayoutManager
import eu.obvano.tv.views.TvGuideRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The TV guide from the main shell: the channels by time grid of today from the stub's EPG, the
 * next day at the right edge, and a programme's click opening its detail.
 */
class TvGuideTest : AppStartTest() {
    @Test
    fun guideShowsTheDayAndOpensAProgramme() {
        val activity = startLoggedIn()
        toMainShell(activity).navController.navigate("tv_guide")
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<TvGuideFragment>().singleOrNull()?.adapter?.guide != null }
        val guide = allFragments(activity.supportFragmentManager).filterIsInstance<TvGuideFragment>().single()

        // Today's grid: the channels with the stub's programmes, laid out on screen.
        val today = guide.adapter.guide!!
        // Every channel of the customer, the last one included.
        assertEquals(listOf("Stub News", "Stub Radio", "Stub Sport", "Stub Kids", "Stub Cinema"), today.channels.map { it.channelName })
        assertEquals("Morning News", today.eventsByChannel[1L]!!.first().eventTitle)
        val recyclerView = guide.binding.recyclerView
        assertTrue(recyclerView.childCount > 0)

        // The right edge loads the next day.
        (recyclerView.layoutManager as TvGuideLayoutManager).edgeListener.onRightEdge()
        val day = { guide.adapter.guide!!.date.let { Calendar.getInstance().apply { time = it }.get(Calendar.DAY_OF_YEAR) } }
        val first = Calendar.getInstance().apply { time = today.date }.get(Calendar.DAY_OF_YEAR)
        settle { day() != first }
        assertEquals(first + 1, day())

        // The left edge goes back to today, where a programme's click opens its detail, and the
        // detail's play action plays the programme's channel from its start.
        (recyclerView.layoutManager as TvGuideLayoutManager).edgeListener.onLeftEdge()
        settle { day() == first }
        assertEquals(first, day())
        val cell = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }.first {
            (it.layoutParams as TvGuideRecyclerView.LayoutParams).let { lp -> lp.row >= 3 && lp.item >= 1 }
        }
        val channelId = guide.adapter.guide!!.channels[(cell.layoutParams as TvGuideRecyclerView.LayoutParams).row - 3].channelId
        cell.performClick()
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().singleOrNull()?.viewModel?.state?.value?.asSuccess() != null }
        assertTrue(routes(activity.supportFragmentManager).first().startsWith("detail"))
        val detail = allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().single()
        detail.rowsFragment.detailRowsPresenter!!.callback.onActionClicked(R.id.action_play)
        settle { routes(activity.supportFragmentManager).first().startsWith("player") }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        val args = navHost.navController.currentBackStackEntry?.arguments
        assertEquals(channelId, args?.getLong("item_id"))
    }

    /** A channel whose first programme starts after the day's start gets free hours before it, the row in time order. */
    @Test
    fun freeHoursComeBeforeTheFirstProgramme() {
        val minutes = { m: Long -> Date(TimeUnit.MINUTES.toMillis(m)) }
        val news = EventCardModel(1L, minutes(150), 7L, minutes(90), "News", false, false)
        val row = TimelineSplitter.splitIntoHourlySlots(mapOf(1L to listOf(news)), minutes(0), minutes(24 * 60))[1L] as List<*>
        assertEquals(listOf(0L, 60L, 90L), row.map { TimeUnit.MILLISECONDS.toMinutes((it as EventCardModel).eventStart.time) })
    }
}
