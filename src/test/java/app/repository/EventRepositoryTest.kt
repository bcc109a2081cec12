/*
 * Checks that EventRepository fetches a channel's events from the stub once. After that, both a
 * time-range query and a lookup of the current event are answered from its store, so only one
 * epg/getEvents call is allowed across all three reads.
 */
package app.repository

import android.app.Application
import java.util.Date
import java.util.concurrent.TimeUnit.HOURS
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The guide's events of a channel: fetched from the stub, then served from the store for two hours. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())
    private val events = graph.koin.get<EventRepository>()

    @After
    fun tearDown() {
        graph.stop()
    }

    @Test
    fun aChannelsEventsAreFetchedOnceAndThenReadFromTheStore() = runBlocking {
        val now = Date()
        val later = Date(now.time + HOURS.toMillis(2))
        val guide = events.findEventsBetweenDates(1, now, later)
        // An event counts as in the window when it overlaps it: it starts before later and ends
        // after now, so an event that began earlier still counts.
        assertTrue(guide.isNotEmpty() && guide.all { it.start < later && it.end > now })

        // The same channel and window a second time must give the same result as the first read.
        assertEquals(guide, events.findEventsBetweenDates(1, now, later))
        val current = events.findWithChannelIdAtDate(1, now)!!
        // The current event is the one that starts at or before now and ends after it.
        assertTrue(current.start <= now && current.end > now)
        assertEquals(1, graph.calls("epg/getEvents"))
    }
}
