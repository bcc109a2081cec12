/*
 * Background job that resets the recommendation repository's rows, row-by-id, my-list and
 * recommendations caches, then signals the my-list flow so observers reload. Only an IOException
 * is caught: it is logged and the work ends as a failure without retry, while any other exception
 * propagates out of doWork.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import analytics.ListFlows
import repositories.RecommendationRepository
import timber.log.Timber
import java.io.IOException

class ClearMyListCacheWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val recommendationRepository: RecommendationRepository,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork() =
        try {
            recommendationRepository.rowsCache = null
            recommendationRepository.rowByIdCache.evictAll()
            recommendationRepository.myListCache = null
            recommendationRepository.recommendationsCache = null
            Timber.d("request my list refresh")
            // Sent only after all four caches are reset, so a reload cannot pick up an entry
            // cleared above.
            ListFlows.myListFlow.emit(Unit)
            ListenableWorker.Result.Success()
        } catch (e: IOException) {
            Timber.e(e, "Failed to clear my list cache")
            ListenableWorker.Result.Failure()
        }
}
