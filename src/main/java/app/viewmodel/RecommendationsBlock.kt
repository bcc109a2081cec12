package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of RecommendationsViewModel's RefreshRecommendations action: runs the load of
 * YouTubePlayerMutate.kt. The continuation slot is always null and not used.
 */
internal class RecommendationsBlock(
    private val action: RecommendationsViewModel.Action,
    private val viewModel: RecommendationsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<RecommendationsViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RecommendationsViewModel.Mutation>) {
        with(YouTubePlayerMutate(action, viewModel)) { collector.invoke() }
    }
}
