package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of SearchViewModel's action stage: runs SearchActionTransformer.kt. The
 * continuation slot is always null and not used.
 */
internal class SearchTransformBlock(
    private val action: SearchViewModel.Action,
    private val viewModel: SearchViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<SearchViewModel.Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SearchViewModel.Action>) {
        SearchActionTransformer(action, viewModel)(collector)
    }
}
