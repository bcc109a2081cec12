/*
 * Searches recommendations remotely by genre and text, then returns the rows after filterRows has
 * run over them.
 */
package app.repository

import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody

class RecommendationSearchSuspend(
    val genreId: Long?,
    val searchText: String,
    val repository: RecommendationRepository
) {
    suspend fun invoke(): List<RecommendationRow> {
        // A null genreId is still sent under the "genresId" key, not left out.
        val result = repository.remote.search(MwRequestBody(mapOf("genresId" to genreId, "search" to searchText)))
        return RecommendationRepository.filterRows(repository, result)
    }
}
