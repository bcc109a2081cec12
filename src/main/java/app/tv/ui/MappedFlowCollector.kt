package app.tv.ui

import app.model.rows.HomeRowModel
import app.viewmodel.RecommendationsViewModel
import kotlinx.coroutines.flow.FlowCollector

// Forwards the rows of each emitted state to the wrapped collector.
internal class MappedFlowCollector<T>(
    private val upstream: FlowCollector<List<HomeRowModel>>,
) : FlowCollector<T> {

    /**
     * Unchecked cast: an emitted value that is not a RecommendationsViewModel.State throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) = upstream.emit((value as RecommendationsViewModel.RecommendationsState).rows)

}
