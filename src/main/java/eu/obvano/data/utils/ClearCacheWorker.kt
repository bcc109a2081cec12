/*
 * Background job that clears every repository cache through the repository manager and then emits
 * on the shared cache flow so observers can reload. An IOException is logged and returned as a
 * failure with no retry.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import analytics.ListFlows
import app.repository.RepositoryManager
import timber.log.Timber
import java.io.IOException

class ClearCacheWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val repositoryManager: RepositoryManager,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork() =
        try {
            repositoryManager.clearAllCaches()
            Timber.d("request refresh")
            // Emitted only after clearing, so a reload triggered here reads from emptied caches.
            ListFlows.cacheFlow.emit(Unit)
            ListenableWorker.Result.Success()
        } catch (e: IOException) {
            Timber.e(e, "Failed to clear cache")
            ListenableWorker.Result.Failure()
        }
}
