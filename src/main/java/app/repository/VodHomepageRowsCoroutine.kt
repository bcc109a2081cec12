package app.repository

import app.model.CacheEntry
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import util.isNotExpired
import java.util.concurrent.TimeUnit

/**
 * The VOD screen's row list for genreId (all genres when null), without the rows' items; cached
 * per genre for ten minutes, a null genre under 0.
 */
suspend fun VodHomepageRowsCoroutine(repository: VodRepository, genreId: Long?): List<RecommendationRow> {
    val key = genreId ?: 0L
    repository.rowListCache[key]?.let { cached ->
        if (isNotExpired(TimeUnit.MINUTES.toMillis(10), cached.timestamp)) return cached.value
    }
    val rows = repository.vodApi.getVodRows(MwRequestBody(mapOf("genresId" to genreId)))
    repository.rowListCache[key] = CacheEntry(rows)
    return rows
}
