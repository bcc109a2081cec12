/*
 * Serves event recommendations: when the shared cache holds an entry for the same genre, event and
 * type that is under ten minutes old, it returns those filtered rows; otherwise it fetches,
 * filters and caches fresh rows.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit
import app.model.CacheEntry
import app.model.ItemType
import util.NavUtils

class EventRecommendationsLambda constructor(
    private val repository: RecommendationRepository,
    private val genresId: Long?,
    private val eventId: Long,
    private val type: ItemType
) {

    suspend fun invoke(): List<Any> {
        val key = Triple(genresId, eventId, type)
        val cached = repository.filteredRowsCache[key]
        if (cached != null && NavUtils.isCacheValid(TimeUnit.MINUTES.toMillis(10), cached.createdAt))
            return cached.value
        val data = hashMapOf("id" to eventId, "type" to type, "genresId" to genresId)
        val targetData = repository.remote.getEventRecommendations(MwRequestBody(data))
        // Rows are filtered before caching, so a cache hit skips filterRows.
        val result = repository.filterRows(targetData)
        repository.filteredRowsCache.put(key, CacheEntry(result))
        return result
    }
}
