/*
 * Runs the cache-clearing workers through WorkerGraph against a logged-in stub server.
 * ClearCacheWorker must upload the stored analytics and emit on ListFlows.cacheFlow. The my-list
 * and recordings workers must each cause only their own data to be fetched again. The stub's
 * request log is how the test counts fetches.
 */
package eu.obvano.data.utils

import analytics.ListFlows
import android.app.Application
import androidx.work.ListenableWorker.Result
import app.model.ItemType
import app.model.SelectionKind
import app.repository.LoggerRepository
import app.repository.MyListItemsLoader
import app.repository.RecommendationRepository
import app.repository.RecordingRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The cache commands an operator push starts (NotificationDispatcherBinder): each drops its caches and signals a reload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearCacheWorkersTest {
    private val server = StubServer.start(0)
    private val graph = WorkerGraph(RuntimeEnvironment.getApplication(), server).apply { logIn(server) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun clearingAllCachesSendsTheStoredAnalyticsAndSignalsAReload() = runBlocking {
        val logger = graph.koin.get<LoggerRepository>()
        for (id in 1L..2L) logger.logAnalytics(id, ItemType.Channel, null, null, null, SelectionKind.Play, Date(id))
        // Started on Dispatchers.Unconfined before the worker runs, so it is already collecting
        // cacheFlow when the signal comes.
        val reload = async(Dispatchers.Unconfined) { withTimeout(10_000) { ListFlows.cacheFlow.first() } }

        assertEquals(Result.success(), graph.run(ClearCacheWorker::class.java))
        reload.await()
        // The one batch holds both logged ids. They are sorted because their order is not part of
        // the check.
        assertEquals(listOf(1L, 2L), server.analyticsBatches().single().map { ((it as Map<*, *>)["userId"] as Number).toLong() }.sorted())
        // The store was emptied: a second command has nothing to send.
        graph.run(ClearCacheWorker::class.java)
        assertEquals(1, server.analyticsBatches().size)
    }

    @Test
    fun myListAndRecordingsAreFetchedAgainOnlyAfterTheirOwnCommand() = runBlocking {
        val myList = MyListItemsLoader(graph.koin.get<RecommendationRepository>())
        val recordings = graph.koin.get<RecordingRepository>()
        // Counts requests per endpoint: index 0 is the my-list items, index 1 the recording ids.
        fun fetches() = listOf("GET /mw/myList/getItems", "GET /mw/recording/getRecordingIds").map { path -> server.requests().count { it == path } }
        suspend fun read() { myList(); recordings.findAllIds() }

        read(); read()
        // Two reads cause only one fetch of each, because the second read is served from cache.
        assertEquals(listOf(1, 1), fetches())
        graph.run(ClearMyListCacheWorker::class.java)
        read()
        // After its own command only the my-list count rises to 2, and the recording ids stay
        // cached.
        assertEquals(listOf(2, 1), fetches())
        graph.run(ClearRecordingsCacheWorker::class.java)
        read()
        assertEquals(listOf(2, 2), fetches())
    }
}
