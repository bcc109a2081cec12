/*
 * Passes a search action on only when its query differs from the current state's query.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.SearchViewModel.Action
import app.viewmodel.SearchViewModel.State

class SearchActionTransformer(
  private val action: Action,
  private val viewModel: SearchViewModel
) {
  suspend operator fun invoke(collector: FlowCollector<Action>) {
    // The casts require a State and an Action.Search; any other type throws.
    if ((viewModel.getState() as State).query != (action as Action.Search).query) {
      collector.emit(action)
    }
  }
}
