package app.repository

import app.model.CacheEntry
import eu.obvano.data.model.CategoryWithRecommendations
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

/**
 * Gets category.
 *
 * Returns the cached category if not older than 10 mins,
 * otherwise fetches it from the api and caches it.
 *
 * @see categoryCache Category cache
 * @see remote Api datasource
 *
 * @param categoryId Id of category
 * @return A category containing recommendations
 */
suspend fun RecommendationRepository.getCategory(
        categoryId: Long
): CategoryWithRecommendations {
    // make sure an existing value is still valid
    // and return it if so
    val entry = categoryCache.get(categoryId)
    // Entries older than 10 minutes are refetched. The cast relies on only
    // CategoryWithRecommendations being stored under category ids.
    if (entry != null && isWithin(TimeUnit.MINUTES.toMillis(10L), entry.timestamp)) {
        return entry.value as CategoryWithRecommendations
    }

    // update from api
    val body = MwRequestBody(hashMapOf<String, Any>("categoriesId" to categoryId))
    val category = remote.fetchCategory(body)

    // Rows are filtered before caching, so cached and freshly fetched results carry the same rows.
    val categoryWithRecommendation = CategoryWithRecommendations(
            category.category, category.recommendations.filterRows()
    )

    // saves category with recommendations
    categoryCache.put(categoryId, CacheEntry(categoryWithRecommendation))
    return categoryWithRecommendation
}
