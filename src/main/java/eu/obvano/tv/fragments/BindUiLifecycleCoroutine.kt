/*
 * Fills the categories grid from the view model's state and requests a load, while the fragment's
 * view lifecycle is at least started. Two sibling coroutines run side by side: one feeds category
 * lists to the grid adapter, the other sends one Load action.
 */
package eu.obvano.tv.fragments

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.rows.CategoryModel
import app.viewmodel.CategoriesViewModel
import app.viewmodel.ChannelCategoriesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Callable as a suspend function taking a CoroutineScope, but the scope argument goes unused.
 */
class BindUiLifecycleCoroutine(private val fragment: TvChannelCategoriesFragment) : suspend (CoroutineScope) -> Unit {
    /** Runs bindUi, as the categories screen launches it. */
    override suspend fun invoke(scope: CoroutineScope) = bindUi()

    suspend fun bindUi() {
        fragment.viewLifecycleOwner.whenStarted {
            launch {
                // The grid is rebuilt only when the categories revision changes; a new state with
                // the same revision is skipped.
                fragment.viewModel.state
                    .map { it.categories }
                    .distinctUntilChangedBy { it.revision }
                    .collect { categories ->
                        // Category items first, then the fixed trailing entry
                        fragment.gridFragment.itemsAdapter.setItems(
                            categories.value.map { CategoryModel.CategoryItemModel(it) } + listOf(CategoryModel.AllCategoryModel.instance),
                            null
                        )
                    }
            }

            launch {
                // Sent from its own coroutine, so it runs alongside the collector rather than
                // after it.
                fragment.viewModel.actions.send(ChannelCategoriesViewModel.Action.Load.instance)
            }
        }
    }
}
