/*
 * Adds and deletes a network recording at the stub and follows the effect on the recording rows,
 * the cached ids, the stored recording and the customer's recording quota. Event ids are computed
 * the same way the stub builds them, so the tests can name today's first programme on channel 1
 * without asking for the guide. The second test stops the server to show that a failed delete
 * leaves everything as it was.
 */
package app.repository

import android.app.Application
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Network recordings: added and deleted at the stub, the cached rows and ids, and the quota report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingRepositoryTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())
    private val recordings = graph.koin.get<RecordingRepository>()
    private val customers = graph.koin.get<CustomerRepository>()

    @After
    fun tearDown() {
        graph.stop()
    }

    /** Event ids of the stub: channel * 10^6 + (epoch day % 10^4) * 100 + slot; channel 1's slot 0 is 60 minutes. */
    private fun event(channel: Long, slot: Long) =
        channel * 1_000_000L + (Math.floorDiv(System.currentTimeMillis(), 86_400_000L) % 10_000) * 100 + slot

    /**
     * Flattens every row's items into their event ids; a row with no recommendations contributes
     * none.
     */
    private suspend fun rowEvents() = recordings.findAll().flatMap { row -> row.recommendations.orEmpty().map { it.eventId } }

    @Test
    fun aRecordingAddedThenDeletedChangesTheRowsIdsAndQuota() = runBlocking {
        val news = event(1, 0)
        assertEquals(listOf<Long?>(), rowEvents())
        assertEquals(listOf<Long>(), recordings.findAllIds())
        // The quota starts at 600 minutes remaining; recording the 60-minute programme brings it
        // to 540, and deleting the recording restores 600.
        assertEquals(600, RecordingsReportLoader(customers)().remainingMinutes)

        RecordingAddSuspend(news, recordings).invoke()
        assertEquals(news, recordings.findWithEventId(news).eventId)
        assertEquals(listOf(news), recordings.findAllIds())
        assertEquals(listOf<Long?>(news), rowEvents())
        assertEquals(540, RecordingsReportLoader(customers)().remainingMinutes)

        // The delete must clear the ids and the rows without new calls: the ids were fetched once,
        // and the rows twice because the add dropped the cached rows.
        recordings.removeRecording(news)
        assertEquals(listOf<Long>(), recordings.findAllIds())
        assertEquals(listOf<Long?>(), rowEvents())
        assertEquals(600, RecordingsReportLoader(customers)().remainingMinutes)
        // Adding drops the cached rows; deleting patches both caches instead of asking again.
        assertEquals(1, graph.calls("recording/getRecordingIds"))
        assertEquals(2, graph.calls("recording/getRows"))
    }

    @Test
    fun aFailedDeleteLeavesTheStoredRecordingAndTheCaches() = runBlocking {
        val news = event(1, 0)
        RecordingAddSuspend(news, recordings).invoke()
        recordings.findAllIds()
        // The ids cache is filled before the server stops, so after the failed delete it can still
        // be read without the network.
        graph.server.stop()
        try {
            recordings.removeRecording(news)
            throw AssertionError("a delete without the middleware must fail")
        } catch (expected: java.io.IOException) {
        }
        // The failed delete left both the cached id and the stored recording in place.
        assertEquals(listOf(news), recordings.findAllIds())
        assertEquals(news, recordings.findWithEventId(news).eventId)

        // After a refresh an unknown recording fails as such.
        recordings.emit()
        // After emit, the store no longer holds the recording; the dao is queried directly, so the
        // check needs no network.
        assertNull(recordings.dao.findByEventId(news))
    }
}
