/*
 * Runs DeleteOldDatabaseItemsWorker through WorkerGraph over the real database. One event and one
 * notification sit on each side of the 30-day and 7-day limits. A second test checks the retry and
 * failure results when a table is missing. All times are relative to now, so the limits apply on
 * any run date.
 */
package eu.obvano.data.utils

import android.app.Application
import androidx.work.ListenableWorker.Result
import app.epg.ChannelDao2
import app.epg.NotificationDao2
import app.model.AppNotification
import app.model.EventEntity
import eu.obvano.data.database.AppDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The clean-up run on every login: EPG events over 30 days old and notifications over 7 days old go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteOldDatabaseItemsWorkerTest {
    private val server = StubServer.start(0)
    private val graph = WorkerGraph(RuntimeEnvironment.getApplication(), server)
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L
    /**
     * Taken once at construction, so every date in a test shares the same reference point.
     */
    private val now = System.currentTimeMillis()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Each event ends at end and starts one hour (3,600,000 ms) earlier.
     */
    private fun event(id: Long, end: Long) = EventEntity(null, null, null, 1, null, null, Date(end), null, null, null, id, "img", null, null, null, null, null, null, 1.5f, null, null, null, Date(end - 3_600_000), null, "t$id")

    private fun notification(id: Long, date: Long) = AppNotification(id, null, Date(date), null, null, null, null, true, false, false, null, "m", listOf("a"), null, null, listOf(), null, "t", listOf(), null, 3)

    @Test
    fun eventsOver30DaysAndNotificationsOver7DaysOldAreDeleted() = runBlocking {
        val events = graph.koin.get<ChannelDao2>()
        val notifications = graph.koin.get<NotificationDao2>()
        // Event 1 ended 31 days ago, past the 30-day limit. Event 2 ended 29 days ago and must
        // stay.
        events.insertEvents(listOf(event(1, now - 31 * day), event(2, now - 29 * day)))
        // Notification 1 is 8 days old, past the 7-day limit. Notification 2 is 6 days old.
        notifications.insertAll(arrayListOf(notification(1, now - 8 * day), notification(2, now - 6 * day)))

        assertEquals(Result.success(), graph.run(DeleteOldDatabaseItemsWorker::class.java))
        // The window reaches 40 days back, wide enough to include event 1 if it were still stored.
        assertEquals(listOf(2L), events.getEventsBetween(1, Date(now - 40 * day), Date(now)).map { it.id })
        assertEquals(listOf(2L), notifications.getAll().map { it.id })
    }

    @Test
    fun aDatabaseThatCannotBeWrittenIsRetriedThreeTimesThenFails() {
        // With the Notification table dropped, the worker's clean-up cannot complete.
        graph.koin.get<AppDatabase>().openHelper.writableDatabase.execSQL("DROP TABLE Notification")
        // At attempt 2 the worker still asks for a retry. At attempt 3 it returns failure.
        assertEquals(Result.retry(), graph.run(DeleteOldDatabaseItemsWorker::class.java, attempt = 2))
        assertEquals(Result.failure(), graph.run(DeleteOldDatabaseItemsWorker::class.java, attempt = 3))
    }
}
