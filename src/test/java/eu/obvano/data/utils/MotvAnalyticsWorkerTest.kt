/*
 * Runs MotvAnalyticsWorker once per content selection, with input shaped as the tracker builds it.
 * Selections are stored until there are ten, then uploaded to the stub as one batch. The second
 * test stops the server first and checks the result at run attempts 3 and 4.
 */
package eu.obvano.data.utils

import android.app.Application
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Content selections, as AnalyticsTracker hands them to the upload worker, reach the operator in batches of ten. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotvAnalyticsWorkerTest {
    private val server = StubServer.start(0)
    private val graph = WorkerGraph(RuntimeEnvironment.getApplication(), server).apply { logIn(server) }

    @After
    fun tearDown() {
        stopKoin()
        // runCatching is needed because the retry test has already stopped the server.
        runCatching { server.stop() }
    }

    // The input AnalyticsTracker.sendContentEvent builds for a VOD played from a row.
    private fun selection(id: Long) = workDataOf(
        "content_id" to id, "content_type" to "VOD", "row_id" to 7L, "row_type" to "vods",
        "search_term" to null, "selection_type" to "Play", "timestamp" to 1_700_000_000_000L + id,
    )

    @Test
    fun theTenthSelectionSendsTheBatchNewestFirst() {
        for (id in 1L..9L) assertEquals(Result.success(), graph.run(MotvAnalyticsWorker::class.java, selection(id)))
        // After nine selections nothing has been uploaded yet.
        assertEquals(listOf<Any>(), server.analyticsBatches())

        graph.run(MotvAnalyticsWorker::class.java, selection(10))
        val batch = server.analyticsBatches().single().map { it as Map<*, *> }
        assertEquals(10, batch.size)
        // userId carries content_id. The tenth selection, which triggered the send, comes first,
        // and the nine stored ones follow in id order.
        assertEquals(listOf(10L) + (1L..9L), batch.map { (it["userId"] as Number).toLong() })
        // In the upload, content_type is eventType, selection_type is contentType and row_type is
        // action. deviceId comes from the logged-in graph.
        assertEquals(listOf("VOD", "Play", "stub-device-1", "vods"), listOf(batch[0]["eventType"], batch[0]["contentType"], batch[0]["deviceId"], batch[0]["action"]))
        // channelId carries row_id, which is 7.
        assertEquals(7L, (batch[0]["channelId"] as Number).toLong())
    }

    @Test
    fun anUploadThatCannotReachTheServerIsRetriedUpToTheFourthRetryThenFails() {
        server.stop()
        for (attempt in listOf(3, 4)) {
            // Nine stored selections make the next one send the batch.
            for (id in 1L..9L) graph.run(MotvAnalyticsWorker::class.java, selection(id))
            // Each round refills nine selections, then sends the tenth at the given attempt: 3
            // gives retry, 4 gives failure.
            assertEquals(if (attempt < 4) Result.retry() else Result.failure(), graph.run(MotvAnalyticsWorker::class.java, selection(10), attempt))
        }
    }
}
