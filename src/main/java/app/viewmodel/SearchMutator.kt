/*
 * Runs a search for an Action.Search. It emits Clear first, then SetData with the query and result
 * rows, or SetError if anything throws.
 */
package app.viewmodel

import app.repository.RecommendationSearchSuspend
import app.util.AppUtilsKt
import app.viewmodel.SearchViewModel.Action
import app.viewmodel.SearchViewModel.Mutation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SearchMutator(
  private val action: Action,
  private val viewModel: SearchViewModel
) {
  suspend operator fun invoke(collector: FlowCollector<Mutation>) {
    collector.emit(Mutation.Clear)
    try {
      // Queries shorter than two characters, such as "a", skip the repository and give an empty
      // result.
      if ((action as Action.Search).query.length < 2) {
        collector.emit(
          Mutation.SetData(
            action.query,
            emptyList()
          )
        )
      } else {
        // The search runs on the repository's IO dispatcher, and each result is turned into a home
        // row model.
        val result = withContext(viewModel.searchRepository.ioDispatcher) {
          RecommendationSearchSuspend(
            null,
            action.query,
            viewModel.searchRepository
          ).invoke()
        }
        collector.emit(
          Mutation.SetData(
            action.query,
            result.map { AppUtilsKt.toHomeRowModel(it) }
          )
        )
      }
    } catch (e: Throwable) {
      timber.log.Timber.d(e, "Failed to fetch data")
      collector.emit(Mutation.SetError(e))
    }
  }
}
