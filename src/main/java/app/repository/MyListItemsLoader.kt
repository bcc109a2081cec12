package app.repository

import eu.obvano.data.model.MyListItem
import app.model.CacheEntry

class MyListItemsLoader(private val repository: RecommendationRepository) {
    suspend operator fun invoke(): List<MyListItem> {
        val cache = repository.myListCache
        // The cached list is used only while util.NavUtils.isCacheValid passes; otherwise it is
        // fetched and the cache replaced.
        return if (cache != null && util.NavUtils.isCacheValid(MAX_CACHE_AGE_MILLIS, cache.timestamp)) {
            @Suppress("UNCHECKED_CAST")
            cache.value as List<MyListItem>
        } else {
            repository.remote.myList().also { repository.myListCache = CacheEntry(it) }
        }
    }

    companion object {
        /**
         * 600000 ms is ten minutes.
         */
        const val MAX_CACHE_AGE_MILLIS = 600000L
    }
}
