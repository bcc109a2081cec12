/*
 * Loads one recommendation row per id concurrently inside a coroutineScope. Each row comes from
 * repository.rowByIdCache while util.NavUtils.isCacheValid accepts its timestamp against 600000
 * ms. Otherwise the row is fetched by id from repository.remote and cached, and all rows then pass
 * through repository.filterRows.
 */
package app.repository

import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.model.CacheEntry

class HomepageRowsLoader(
    private val repository: RecommendationRepository,
    private val ids: List<Long>,
) {
    suspend operator fun invoke(): List<RecommendationRow> = coroutineScope {
        val deferred = ids.map { id ->
            async {
                val cache = repository.rowByIdCache.get(id)
                if (cache != null && util.NavUtils.isCacheValid(MAX_CACHE_AGE_MILLIS, cache.timestamp)) {
                    @Suppress("UNCHECKED_CAST")
                    cache.value as RecommendationRow
                } else {
                    repository.remote.row(MwRequestBody(mapOf("id" to id))).also { result ->
                        repository.rowByIdCache.put(id, CacheEntry(result))
                    }
                }
            }
        }
        // awaitAll keeps the order of ids; if any fetch fails, the scope cancels the others and
        // the call throws.
        repository.filterRows(deferred.awaitAll())
    }

    companion object {
        const val MAX_CACHE_AGE_MILLIS = 600000L
    }
}
