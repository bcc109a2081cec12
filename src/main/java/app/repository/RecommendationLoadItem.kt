package app.repository

import app.model.ItemType
import eu.obvano.data.model.RecommendationRow

/**
 * The recommendation rows of one item, as RecommendationRepository.loadItem loads them: the
 * event recommendations of EventRecommendationsLambda, cached per genre, item and type.
 */
class RecommendationLoadItem(
    private val repository: RecommendationRepository,
    private val genresId: Long?,
    private val id: Long,
    private val type: ItemType
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): List<RecommendationRow> =
        EventRecommendationsLambda(repository, genresId, id, type).invoke() as List<RecommendationRow>
}
