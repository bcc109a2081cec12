package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of SearchViewModel's Search action: runs the search of SearchMutator.kt. The
 * continuation slot is always null and not used.
 */
internal class SearchMutateBlock(
    private val action: SearchViewModel.Action,
    private val viewModel: SearchViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<SearchViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SearchViewModel.Mutation>) {
        SearchMutator(action, viewModel)(collector)
    }
}
