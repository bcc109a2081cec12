/*
 * Drives four repositories from one StubGraph and counts middleware calls to see when a cached
 * value is reused and when it is fetched again. Instead of waiting, the test moves a cache's
 * timestamp back with aged, so an entry looks older than it is; the repositories' cache fields
 * must be writable from the test for this. Each step relies on the read before it having filled
 * the cache.
 */
package app.repository

import android.app.Application
import app.model.CacheEntry
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The age rules of the repositories' caches: a fresh entry is served, one past its age is fetched again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheAgeTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        graph.stop()
    }

    /**
     * Sets the timestamp to the current time minus millis, so aged(61_000) makes an entry look 61
     * seconds old.
     */
    private fun <T> CacheEntry<T>.aged(millis: Long) = copy(timestamp = System.currentTimeMillis() - millis)

    @Test
    fun entriesPastTheirAgeAreFetchedAgain() = runBlocking {
        // The customer: one minute, unless the caller forces a refresh.
        val customers = graph.koin.get<CustomerRepository>()
        // The second CustomerFinder finds the first one's entry still fresh, so only one
        // getCustomer call reaches the stub.
        CustomerFinder(customers, false)()
        CustomerFinder(customers, false)()
        assertEquals(1, graph.calls("customer/getCustomer"))
        // 61 seconds is just past the one-minute age, so the next find asks again and the count
        // goes to 2.
        customers.customer = customers.customer.aged(SECONDS.toMillis(61))
        CustomerFinder(customers, false)()
        assertEquals(2, graph.calls("customer/getCustomer"))

        // My list: ten minutes.
        val recommendations = graph.koin.get<RecommendationRepository>()
        MyListItemsLoader(recommendations)()
        // Nine minutes is under the ten-minute age, so the list is reused and the count stays at
        // 1; eleven minutes then forces a second fetch.
        recommendations.myListCache = recommendations.myListCache!!.aged(MINUTES.toMillis(9))
        MyListItemsLoader(recommendations)()
        assertEquals(1, graph.calls("myList/getItems"))
        recommendations.myListCache = recommendations.myListCache!!.aged(MINUTES.toMillis(11))
        MyListItemsLoader(recommendations)()
        assertEquals(2, graph.calls("myList/getItems"))

        // The channel list: five minutes since the last sync.
        val channels = graph.koin.get<ChannelRepository>()
        channels.findAll()
        // Channels are timed by lastSyncTime instead of a CacheEntry; moving it six minutes back
        // passes five minutes, so the second findAll syncs again.
        channels.lastSyncTime = System.currentTimeMillis() - MINUTES.toMillis(6)
        channels.findAll()
        assertEquals(2, graph.calls("channel/getChannels"))

        // The recorded ids: ten minutes.
        val recordings = graph.koin.get<RecordingRepository>()
        recordings.findAllIds()
        // Eleven minutes back passes the ten-minute age of the ids cache, which gives a second
        // getRecordingIds call.
        recordings.recordingIdsCache = recordings.recordingIdsCache!!.aged(MINUTES.toMillis(11))
        recordings.findAllIds()
        assertEquals(2, graph.calls("recording/getRecordingIds"))
    }
}
