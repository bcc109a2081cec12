/*
 * Enqueues DeleteRealmFilesWorker through WorkManager as a unique work with KEEP, then checks
 * which files under filesDir remain and whether the is_realm_files_cleaned preference is set.
 * Without input the work fails and nothing is touched. With realm_file_name "default.realm" the
 * file, its lock and its management folder are removed, an unrelated file stays, and the flag is
 * recorded.
 */
package eu.obvano.data.utils

import android.app.Application
import android.content.SharedPreferences
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The one-time removal of the old Realm database, enqueued by MainApp until it is recorded as done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteRealmFilesWorkerTest {
    private val server = StubServer.start(0)
    private val app: Application = RuntimeEnvironment.getApplication()
    private val graph = WorkerGraph(app, server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    // As MainApp.onCreate enqueues it.
    private fun enqueue(vararg input: Pair<String, Any?>): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<DeleteRealmFilesWorker>().setInputData(workDataOf(*input)).build()
        // KEEP drops a new request only while the same-named work is unfinished. The first run has
        // already ended as FAILED, so the second request runs.
        WorkManager.getInstance(app).enqueueUniqueWork("delete_realm_files", ExistingWorkPolicy.KEEP, request).result.get()
        // The asserts expect a final state, so the work must already have run when this is read.
        return WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun theRealmFilesAreDeletedAndTheCleanupRecordedOnlyWhenTheirNameIsGiven() {
        val files = app.filesDir
        File(files, "default.realm").writeText("realm")
        File(files, "default.realm.lock").writeText("")
        // The management folder holds a file, so it can only be removed together with its
        // contents.
        File(files, "default.realm.management/access_control").apply { parentFile!!.mkdirs() }.writeText("")
        // A file with no Realm name, which must survive the clean-up.
        File(files, "settings.json").writeText("{}")
        val cleaned = { graph.koin.get<SharedPreferences>().getBoolean("is_realm_files_cleaned", false) }

        // Only names that start with "default.realm", sorted so the comparison does not depend on
        // listing order.
        val realm = { files.list()!!.filter { it.startsWith("default.realm") }.sorted() }

        // With no file name given, the work fails, the preference stays false and all three Realm
        // entries remain.
        assertEquals(WorkInfo.State.FAILED, enqueue())
        assertFalse(cleaned())
        assertEquals(listOf("default.realm", "default.realm.lock", "default.realm.management"), realm())

        assertEquals(WorkInfo.State.SUCCEEDED, enqueue("realm_file_name" to "default.realm"))
        assertEquals(listOf<String>(), realm())
        assertTrue(File(files, "settings.json").exists())
        assertTrue(cleaned())
    }
}
