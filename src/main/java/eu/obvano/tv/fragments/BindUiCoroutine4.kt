/*
 * Binds the view model's state to the fragment's views while the view lifecycle is started, with
 * two collectors running side by side. One pushes card models to the grid only when their revision
 * changes, and the other shows or hides the loading text when the progress flag flips.
 */
package eu.obvano.tv.fragments

import androidx.core.view.isVisible
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

suspend fun TvEventsFragment.bindUi() {
    viewLifecycleOwner.whenStarted {
        launch {
            viewModel.state
                .map { state ->
                    state.cardModels
                }
                .distinctUntilChangedBy { revisionItem ->
                    revisionItem.revision
                }
                .collect { revisionItem ->
                    val items = revisionItem.value

                    // Only a new revision replaces the grid's list
                    gridFragment.gridAdapter.submitList(items) {
                        // Runs after the list is committed and rebinds every row, which covers a
                        // new revision carrying the same list instance, where submitList skips
                        // diffing.
                        gridFragment.gridAdapter.notifyDataSetChanged()
                    }
                }
        }

        launch {
            viewModel.state
                .map { state ->
                    state.isProgressBarVisible
                }
                .distinctUntilChanged()
                .collect { isVisible ->
                    viewBinding.textViewLoading.isVisible = isVisible
                }
        }
    }
}
