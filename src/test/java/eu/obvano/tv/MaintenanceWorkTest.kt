package eu.obvano.tv

import analytics.RecentIdTracker
import analytics.SignalHub
import android.content.SharedPreferences
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model.AppNotification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Background maintenance as the start sets it up: MainApp removes the legacy Realm files once and
 * records it; logging in schedules the edge probe (whose ranking the stream requests send) and the
 * old-items cleanup; a cache-clearing signal enqueues its worker.
 */
class MaintenanceWorkTest : AppStartTest() {
    @Test
    fun startAndLoginScheduleTheMaintenanceWorkWhichRuns() {
        val activity = startLoggedIn()
        // Back from the startup channel to the main shell.
        activity.onBackPressedDispatcher.onBackPressed()
        val workManager = WorkManager.getInstance(activity)
        val unique = { name: String -> workManager.getWorkInfosForUniqueWork(name).get() }
        val tagged = { tag: String -> workManager.getWorkInfosByTag(tag).get() }
        val koin = GlobalContext.get()

        // Enqueued by MainApp on this first start; WorkManager runs it at once.
        settle { unique("delete_realm_files").singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, unique("delete_realm_files").single().state)
        assertTrue(koin.get<SharedPreferences>().getBoolean("is_realm_files_cleaned", false))

        // Scheduled on login: the edges are probed, and the reachable ones become the preferred edges.
        val edgeWork = unique("preferredEdgeWork").single()
        assertEquals(WorkInfo.State.ENQUEUED, edgeWork.state)
        assertEquals(Result.success(), runEnqueuedWork(edgeWork.id))
        assertTrue(server.requests().containsAll(listOf("GET /edge/1/", "GET /edge/2/")))
        assertEquals(listOf(1L, 2L), koin.get<RecentIdTracker>().getUnseenIds().sorted())

        // One cleanup request per LoggedIn the activity sees (MainApp's start cancelled any older one).
        val cleanup = tagged("delete_old_database_items").first { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(Result.success(), runEnqueuedWork(cleanup.id))

        // A cache-clearing signal, as the push service hands signals on, enqueues its worker,
        // which WorkManager runs at once.
        runBlocking { koin.get<SignalHub>().events.emit(AppNotification(type = AppNotification.Type.ClearCache)) }
        val cleared = { tagged("eu.obvano.data.utils.ClearCacheWorker").map { it.state } }
        settle { WorkInfo.State.SUCCEEDED in cleared() }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), cleared())
    }
}
