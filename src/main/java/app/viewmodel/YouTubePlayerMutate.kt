/*
 * Handles a refresh-recommendations request: it records the requested id, then emits YouTube
 * preview rows. It emits an empty list instead when the customer has recommendations turned off or
 * when any step inside the try throws.
 */
package app.viewmodel

import app.model.ItemType
import app.viewmodel.RecommendationsViewModel.Action as Args
import app.viewmodel.RecommendationsViewModel.Mutation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class YouTubePlayerMutate(private val request: Args, private val viewModel: YouTubePlayerViewModel) {
    operator suspend fun FlowCollector<Mutation>.invoke(): Unit =
        (request as Args.RefreshRecommendations).id.let {
            emit(Mutation.SetRecommendationId(it))
            try {
                val customer = withContext(viewModel.customerRepository.ioDispatcher) {
                    viewModel.customerRepository.findCustomer(false)
                }
                val rows = if (!customer.recommendationsEnabled) {
                    emptyList()
                } else {
                    // The preview load runs in the caller's context, not on an IO dispatcher.
                    viewModel.recommendationRepository.loadPreview(it, ItemType.Youtube).map { it.toRowModel() }
                }
                emit(Mutation.SetRecommendationRows(rows))
            } catch (throwable: Throwable) {
                emit(Mutation.SetRecommendationRows(emptyList()))
            }
        }
}
