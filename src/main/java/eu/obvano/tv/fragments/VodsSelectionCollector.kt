package eu.obvano.tv.fragments

import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the list on each cache invalidation, passing along the current row selection.
 */
internal class VodsSelectionCollector(
    private val fragment: VodsFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Pass the selected row position, or null when no row is selected
        fragment.viewModel.refreshList(
            fragment.rowsFragment.selectedPosition
                .takeIf { it >= 0 }
        )
    }
}
