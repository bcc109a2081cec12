/*
 * Ranks edges by how fast their URLs answer and stores the result on the tracker. Edges load on
 * the repository's IO dispatcher, then each distinct URL gets one timed request through a shared
 * client with a 3 s connect timeout. Each edge is paired with its URL's latency, sorted, and split
 * into reachable ids (fastest first) and an unreachable set. An unauthorized load error ends as
 * failure, while any other load error asks for a retry.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import eu.obvano.data.model.Edge
import eu.obvano.data.network.exceptions.MwException
import okhttp3.OkHttpClient
import okhttp3.Request
import app.repository.TimedRepository
import app.repository.findAll
import analytics.RecentIdTracker
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PreferredEdgeWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val edgeRepository: TimedRepository,
    val edgeSession: RecentIdTracker
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val edges: List<Edge>
        try {
            edges = withContext(edgeRepository.ioDispatcher) {
                edgeRepository.findAll()
            }
        } catch (e: MwException.Unauthorized) {
            Timber.w("Failed to get edges because token is no longer valid")
            return Result.failure()
        } catch (e: Throwable) {
            Timber.e(e, "Failed to get edges")
            return Result.retry()
        }
        val httpClient = (
            OkHttpClient.Builder()
                .connectTimeout(3L, TimeUnit.SECONDS).build()
        )
        val distinctUrls = edges.map { it.url }.distinct()
        val edgesLatency = hashMapOf<String, Long>()
        val edgesWithLatency = mutableListOf<Pair<Edge, Long>>()
        for (url in distinctUrls) {
            val start = System.currentTimeMillis()
            val request = Request.Builder().url(url).build()
            var latency: Long
            try {
                // execute returns once response headers arrive, so the latency covers connecting
                // and the headers. Any status code counts as reachable, and closing the body
                // releases the connection.
                httpClient.newCall(request).execute().body?.close()
                latency = System.currentTimeMillis() - start
            } catch (e: Throwable) {
                // An unreachable edge gets the largest latency
                latency = Long.MAX_VALUE
            }
            edgesLatency[url] = latency
        }
        for (edge in edges) {
            // Every distinct URL was measured above, so this fallback only satisfies the nullable
            // map lookup.
            val latency = edgesLatency[edge.url] ?: Long.MAX_VALUE
            edgesWithLatency.add(Pair(edge, latency))
        }
        // sortedWith is stable, so edges with equal latency keep repository order, and edges
        // sharing a URL always tie.
        val sortedEdgesWithLatency = edgesWithLatency.sortedWith(EdgeLatencyComparator())
        for ((edge, latency) in sortedEdgesWithLatency) {
            Timber.d("%s took %s ms", edge, latency)
        }
        val reachableIds = mutableListOf<Long>()
        val unreachableIds = mutableListOf<Long>()

        for ((edge, latency) in sortedEdgesWithLatency) {
            // Long.MAX_VALUE is the marker set in the catch block, so only a thrown request makes
            // an edge unreachable.
            if (latency < Long.MAX_VALUE) reachableIds.add(edge.id)
            else unreachableIds.add(edge.id)
        }

        edgeSession.reachableIds = reachableIds
        Timber.d("reachableIds: %s", reachableIds)
        edgeSession.unreachableIds = unreachableIds.toSet()
        Timber.d("unreachableIds: %s", unreachableIds.toSet())

        return Result.success()
    }

    private class EdgeLatencyComparator : Comparator<Pair<Edge, Long>> {
        override fun compare(o1: Pair<Edge, Long>, o2: Pair<Edge, Long>): Int {
            // A plain ascending Long comparison puts the Long.MAX_VALUE entries last.
            return (o1.second compareTo o2.second)
        }
    }
}
