/*
 * Runs the DAOs from DataModule's graph against a Robolectric database. It covers event lookup by
 * channel and time, the EPG update log, portal read-back, recordings, notifications, and the
 * migration of a version-13 file. Each test starts Koin through koin() and tearDown stops it, so
 * every test opens its own graph and database.
 */
package eu.obvano.data.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.di.DataModule
import app.di.MoshiFactory
import app.epg.ChannelDao2
import app.epg.EventDao
import app.epg.NotificationDao2
import app.epg.PortalDao
import app.epg.RecordingDao
import app.model.AppNotification
import app.model.EpisodeList
import app.model.EventEntity
import app.model.EventRequest
import com.squareup.moshi.Moshi
import eu.obvano.data.model.Portal
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The queries the jobs rest on, through the database and DAOs as app/di provides them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Call this at most once per test, because a second startKoin while the global context runs
     * would fail. That is why the recordings test keeps a single koin value.
     */
    private fun koin(): Koin = startKoin {
        androidContext(app)
        modules(module { single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi } }, DataModule.module)
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The constructor takes end before start. For example, event(1, 10, 100, 200) runs on channel
     * 10 from 100 ms to 200 ms.
     */
    private fun event(id: Long, channel: Long, start: Long, end: Long) = EventEntity(null, null, null, channel, null, null, Date(end), null, null, null, id, "img", null, null, null, null, null, null, 1.5f, null, null, null, Date(start), null, "t$id")

    /**
     * The date is id * 10 ms, so id 1 is at 10 ms and id 2 at 20 ms. The deleteOlderThan(Date(15))
     * step relies on this.
     */
    private fun notification(id: Long, system: Boolean) = AppNotification(id, null, Date(id * 10), null, null, null, null, true, false, system, null, "m", listOf("a"), null, null, listOf(), null, "t", listOf(), null, 3)

    @Test
    fun eventsAreFoundByChannelAndTimeAndOldOnesDeleted() = runBlocking {
        // The event table is ChannelDao2's, the EPG update log EventDao's (the names app/di binds).
        val events = koin().get<ChannelDao2>()
        events.insertEvents(listOf(event(1, 10, 100, 200), event(2, 10, 200, 300), event(3, 11, 100, 300)))
        // The range 150–250 overlaps event 1 (100–200) and event 2 (200–300) on channel 10. Event
        // 3 is on channel 11, so it is left out.
        assertEquals(listOf(1L, 2L), events.getEventsBetween(10, Date(150), Date(250)).map { it.id }.sorted())
        // At 150 ms, event 1 is the only channel-10 event that is running.
        assertEquals(1L, events.getCurrentEvent(10, Date(150))!!.id)
        // Channel 10's events between 0 and 1000 are replaced by event 4 (100–300), so events 1
        // and 2 are gone afterwards.
        events.updateEvents(listOf(event(4, 10, 100, 300)), null, listOf(10L), Date(0), Date(1000))
        assertEquals(listOf(4L), events.getEventsBetween(10, Date(0), Date(1000)).map { it.id })
        // Event 4 ends at 300, before the 1000 cutoff, so it is removed.
        events.deleteBefore(Date(1000))
        assertNull(events.getEventById(4))
    }

    @Test
    fun theEpgUpdateLogAnswersTheLatestFetchCoveringARange() = runBlocking {
        val log = koin().get<EventDao>()
        log.saveAll(listOf(EventRequest(10, Date(100), Date(5000), Date(300)), EventRequest(11, Date(100), Date(4000), Date(300))))
        // Channel 10's entry runs from 100 to 300 and contains 150–250, so its timestamp 5000 is
        // returned.
        assertEquals(Date(5000), log.findLatestTimestamp(10, Date(150), Date(250)))
        // A request that starts at 50 begins before the logged range, so no entry covers it.
        assertNull(log.findLatestTimestamp(10, Date(50), Date(250)))
        // For both channels the answer is 4000, the smaller of the two timestamps (5000 and 4000).
        assertEquals(Date(4000), log.findLatestTimestampForChannels(listOf(10L, 11L), Date(150), Date(250)))
    }

    /** The stored portal is the login's fallback when the network fails; one without sections reads back too. */
    @Test
    fun aPortalWithoutSectionsIsReadBack() = runBlocking {
        val portals = koin().get<PortalDao>()
        portals.insertPortal(Portal(null, null, null, null, 4, false, false, false, null, null, null, null, null, emptyList(), emptyList(), null))
        assertEquals(emptyList<Any>(), portals.getPortal(4).sections)
    }

    @Test
    fun recordingsAreFoundAndDeletedByEventAndNotificationsReadAndDismissed() = runBlocking {
        val koin = koin()
        val recordings = koin.get<RecordingDao>()
        recordings.insert(EpisodeList(null, null, null, 1, null, null, Date(2), null, 77, null, null, null, 9, "i", null, null, null, null, null, null, null, true, true, null, null, null, Date(1), null, Date(3), "x"))
        assertEquals(9L, recordings.findByEventId(77)!!.id)
        recordings.deleteByEventId(77)
        assertNull(recordings.findByEventId(77))

        val notifications = koin.get<NotificationDao2>()
        notifications.insertAll(arrayListOf(notification(1, false), notification(2, true)))
        // The order is 2 then 1: the later date (20 ms) comes first.
        assertEquals(listOf(2L, 1L), notifications.getAll().map { it.id })
        assertEquals(listOf(2L), notifications.getSystemNotifications().map { it.id })
        notifications.clearAll()
        // clearAll marks rows read but keeps them. getAll still returns both rows, which the next
        // step depends on.
        assertTrue(notifications.getAll().all { it.isRead })
        // With dates of 10 and 20 ms, the 15 ms cutoff removes only id 1.
        notifications.deleteOlderThan(Date(15))
        assertEquals(listOf(2L), notifications.getAll().map { it.id })
    }

    @Test
    fun aVersion13DatabaseIsMigratedToTheCurrentSchema() = runBlocking {
        // The old database is written under the name "database" before Koin starts, so the graph's
        // database opens this file instead of creating a new one.
        val file = app.getDatabasePath("database")
        file.parentFile!!.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(file, null)
        // Each non-blank line of the resource runs as one statement, so every statement in the
        // file must fit on a single line.
        javaClass.getResource("/database-v13.sql")!!.readText().lines().filter { it.isNotBlank() }.forEach(old::execSQL)
        // Sets SQLite's user_version to 13, the version from which migration runs when the file is
        // next opened.
        old.version = 13
        old.close()
        // Room checks every table against the version-17 schema when it opens the file.
        assertTrue(koin().get<NotificationDao2>().getAll().isEmpty())
    }
}
