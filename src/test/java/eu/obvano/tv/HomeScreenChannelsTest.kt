/*
 * The test registers TvLauncherProvider under the TvContract authority, so the app's channel and
 * programme writes land in its in-memory tables. It then runs the unique work
 * "atv_homepage_rows_update" once by its id. The channel count is compared with the atvRows array
 * in the stub's data file, and each programme's intent uri must be a deep link of the activity's
 * nav graph. Logging out through the activity's view model must cancel that work and leave the
 * channel table empty.
 */
package eu.obvano.tv

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.navigation.NavUtils
import eu.obvano.tv.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import stubserver.StubServer
import java.io.File

/**
 * Android TV home-screen channels: logging in schedules the rows update, which publishes one
 * preview channel per row the stub returns (programmes deep-linking into the app); logging out
 * cancels the update and removes the channels.
 */
class HomeScreenChannelsTest : AppStartTest() {
    @Test
    fun loginPublishesOneChannelPerRowAndLogoutCancelsAndRemovesThem() {
        val launcher = Robolectric.setupContentProvider(TvLauncherProvider::class.java, TvContract.AUTHORITY)
        val activity = startLoggedIn() as MainActivity
        // single() throws until exactly one work of that name exists, which is why the next wait
        // wraps it in runCatching.
        val work = { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("atv_homepage_rows_update").get().single() }
        settle { runCatching { work() }.isSuccess }
        assertEquals(WorkInfo.State.ENQUEUED, work().state)

        assertEquals(androidx.work.ListenableWorker.Result.success(), runEnqueuedWork(work().id))
        val rows = JSONObject(File(StubServer.DATA_FILE).readText()).getJSONArray("atvRows")
        val channels = launcher.rows("channel").values
        println("home channels: ${channels.map { it.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME) }}")
        assertEquals(rows.length(), channels.size)
        val programs = launcher.rows("preview_program").values
        assertTrue(programs.isNotEmpty())
        // Each programme's link is one the app's graph opens (as MainActivity does with a launch uri).
        val graph = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView).graph
        assertTrue(programs.all { graph.hasDeepLink(Uri.parse(it.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI))) })

        activity.viewModel.logOut()
        settle { work().state == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, work().state)
        assertEquals(0, launcher.rows("channel").size)
    }
}

/** Stands in for the TV launcher's provider of channels and preview programmes (android.media.tv). */
class TvLauncherProvider : ContentProvider() {
    /**
     * Tables are made on first use by rows() and keyed by the uri's first path segment; their
     * linked maps return rows in insert order.
     */
    private val tables = mutableMapOf<String, MutableMap<Long, ContentValues>>()
    /**
     * One counter serves all tables: a first channel gets id 1 and its first programme id 2.
     */
    private var nextId = 1L

    fun rows(table: String): MutableMap<Long, ContentValues> = tables.getOrPut(table) { linkedMapOf() }

    override fun onCreate() = true

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The row stored is a copy of values with the new id added as "_id".
        val id = nextId++
        rows(uri.pathSegments[0])[id] = ContentValues(values).apply { put("_id", id) }
        // The launcher keeps each channel's logo under the channel's logo uri.
        if (uri.pathSegments[0] == "channel") shadowOf(context!!.contentResolver)
            .registerOutputStreamSupplier(TvContract.buildChannelLogoUri(id)) { ByteArrayOutputStream() }
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): MatrixCursor {
        val channel = uri.getQueryParameter("channel")?.toLong()
        // Without a "channel" query parameter every row is returned; with one, only rows whose
        // channel_id equals it.
        val found = rows(uri.pathSegments[0]).values.filter { channel == null || it.getAsLong("channel_id") == channel }
        // With no projection the columns are all keys of the found rows, without repeats; when
        // nothing is found that gives zero columns.
        val columns = projection ?: found.flatMap { it.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // An unknown id returns 0 without writing; for a known row the new values are merged over
        // its own.
        rows(uri.pathSegments[0])[ContentUris.parseId(uri)]?.putAll(values) ?: return 0
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val id = uri.pathSegments[1].toLong()
        // Deleting a channel also drops the preview programmes with its channel_id; the returned
        // count is 1 only if the row existed.
        if (uri.pathSegments[0] == "channel") rows("preview_program").values.removeAll { it.getAsLong("channel_id") == id }
        return if (rows(uri.pathSegments[0]).remove(id) != null) 1 else 0
    }
}
