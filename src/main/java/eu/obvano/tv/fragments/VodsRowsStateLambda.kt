/*
 * Feeds the repository's rows state into a collector that renders it.
 */
package eu.obvano.tv.fragments

internal suspend fun vodsRowsStateLambda(fragment: VodsFragment) {
    fragment.viewModel.repository.rowsState.collect(VodsRowsStateCollector(fragment))
}
