/*
 * Runs PreferredEdgeWorker for vendor 2 against the stub and reads the outcome from the
 * RecentIdTracker in the graph. Ids of edges that answered go to reachableIds, the others to
 * unreachableIds. The second test checks the results when the session has expired and when the
 * server cannot be reached.
 */
package eu.obvano.data.utils

import analytics.RecentIdTracker
import androidx.work.ListenableWorker.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import stubserver.StubServer

/** The edge probe: the vendor's edges from the stub, each probed, reachable ones kept apart from the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferredEdgeWorkerTest {
    private val server = StubServer.start(0)
    // Vendor 2 has one edge at the stub and one whose address answers nothing.
    private val graph = WorkerGraph(RuntimeEnvironment.getApplication(), server, vendorId = 2).apply { logIn(server) }

    @After
    fun tearDown() {
        stopKoin()
        // runCatching is needed because the second test has already stopped the server.
        runCatching { server.stop() }
    }

    @Test
    fun theReachableEdgeIsPreferredAndTheUnreachableOneSetApart() {
        assertEquals(Result.success(), graph.run(PreferredEdgeWorker::class.java))
        val edges = graph.koin.get<RecentIdTracker>()
        assertEquals(listOf(3L), edges.reachableIds)
        assertEquals(setOf(4L), edges.unreachableIds)
        // Edge 3 is probed exactly once.
        assertEquals(1, server.requests().count { it == "GET /edge/3/" })
    }

    @Test
    fun anExpiredSessionFailsForGoodWhileAnUnreachableServerIsRetried() {
        server.expireTokens()
        // With the server up but the tokens expired, the worker gives up with failure and does not
        // ask for a retry.
        assertEquals(Result.failure(), graph.run(PreferredEdgeWorker::class.java))
        server.stop()
        assertEquals(Result.retry(), graph.run(PreferredEdgeWorker::class.java))
        // Neither the failed run nor the retried one recorded any reachable edge.
        assertEquals(listOf<Long>(), graph.koin.get<RecentIdTracker>().reachableIds)
    }
}
