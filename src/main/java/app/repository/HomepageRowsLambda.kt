/*
 * Returns homepage rows from the repository's single cached entry while it is under ten minutes
 * old; otherwise it fetches them remotely and replaces that entry.
 */
package app.repository

import java.util.concurrent.TimeUnit
import app.model.CacheEntry
import util.NavUtils

class HomepageRowsLambda constructor(
    private val repository: RecommendationRepository
) {

    suspend fun invoke(): List<Any> {
        val cached = repository.rowsCache
        if (cached != null && NavUtils.isCacheValid(TimeUnit.MINUTES.toMillis(10), cached.createdAt))
            return cached.value
        val res = repository.remote.getHomepageRows()
        repository.rowsCache = CacheEntry(res)
        return res
    }
}
