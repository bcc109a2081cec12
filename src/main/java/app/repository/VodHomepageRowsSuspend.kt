/*
 * Loads one VOD recommendation row per EPG genre in parallel, then drops unwanted item types and
 * empty rows. Each request runs in its own async inside coroutineScope, so awaitAll returns rows
 * in the order of epgGenreIds, and one failing request cancels the others. With a user genre, each
 * EPG genre is sent as a sub-genre of it. Without one, rows go through rowCache.
 */
package app.repository

import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.model.CacheEntry
import app.model.ItemType
import util.isNotExpired
import java.util.concurrent.TimeUnit

internal suspend fun VodRepository.getVodHomepageRows(
    epgGenreIds: List<Long>,
    userGenreId: Long?,
): List<RecommendationRow> {
    val rows = coroutineScope {
        epgGenreIds.map { epgGenreId ->
            async {
                val body = if (userGenreId != null) {
                    mapOf(
                        "all" to true,
                        "genresId" to userGenreId,
                        "subGenresId" to epgGenreId,
                    )
                } else {
                    mapOf(
                        "all" to false,
                        "genresId" to epgGenreId,
                    )
                }

                // Only rows requested without a user genre are cached, for ten minutes
                if (userGenreId == null) {
                    // A usable cached row is returned straight from async, skipping the network
                    // call; an expired or absent entry falls through to a fresh fetch.
                    rowCache[epgGenreId]?.let { cached ->
                        if (isNotExpired(TimeUnit.MINUTES.toMillis(10), cached.timestamp)) {
                            return@async cached.value
                        }
                    }
                }

                val wrapper = vodApi.getVodRow(body = MwRequestBody(body))
                if (userGenreId == null) {
                    // Only fresh fetches are stored here, so a cache hit never rewrites the entry.
                    rowCache[epgGenreId] = CacheEntry(wrapper)
                }
                wrapper
            }
        }.awaitAll()
    }

    return rows
        .map { row ->
            row.copy(
                recommendations = row.recommendations?.filter { recommendation ->
                    if (isClosed) {
                        recommendation.type != ItemType.Pornhub
                            && recommendation.type != ItemType.Unknown
                            && recommendation.type != ItemType.XVideos
                    } else {
                        recommendation.type != ItemType.Unknown
                    }
                },
            )
        }
        .filter { !it.recommendations.isNullOrEmpty() }
}

/**
 * getVodHomepageRows in the call form the VOD pager uses.
 */
internal suspend fun VodHomepageRowsSuspend(repository: VodRepository, rowIds: List<Long>, genreId: Long?) =
    repository.getVodHomepageRows(rowIds, genreId)
