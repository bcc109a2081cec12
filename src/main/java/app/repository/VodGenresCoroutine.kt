package app.repository

import app.model.CacheEntry
import eu.obvano.data.model.Genre
import eu.obvano.data.network.model.MwRequestBody
import util.isNotExpired
import java.util.concurrent.TimeUnit

/**
 * The VOD genres under genreId (all genres when null), cached per genre for ten minutes; a null
 * genre is cached under 0.
 */
suspend fun VodGenresCoroutine(repository: VodRepository, genreId: Long?): List<Genre> {
    val key = genreId ?: 0L
    repository.genreCache[key]?.let { cached ->
        if (isNotExpired(TimeUnit.MINUTES.toMillis(10), cached.timestamp)) return cached.value
    }
    val genres = repository.vodApi.getGenres(MwRequestBody(mapOf("genresId" to genreId)))
    repository.genreCache[key] = CacheEntry(genres)
    return genres
}
