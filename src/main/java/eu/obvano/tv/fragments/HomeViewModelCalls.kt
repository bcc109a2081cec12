package eu.obvano.tv.fragments

import app.model.rows.HomeRowModel
import app.viewmodel.HomeViewModel

/**
 * HomeViewModel.refreshList under the argument name the home screen passes: the number of rows
 * the refreshed list keeps before the selected one, or null for the start.
 */
internal fun HomeViewModel.refreshList(maxAllowedRowsCountToRetain: Int?) = refreshList(fetchIndex = maxAllowedRowsCountToRetain)

/**
 * Follows the home pager's state for as long as the caller's scope runs; onLoading runs on every
 * change, so the paging indicators follow the loading state.
 */
internal suspend fun HomeViewModel.bindToUiState(onLoading: () -> Unit) {
    homeModel.state.collect { onLoading() }
}

/**
 * Called by the home screen's row binding once the rows are on screen; the home rows need nothing
 * more then (each row starts at its first card, the fragment's DEFAULT_POSITION).
 */
@Suppress("UNUSED_PARAMETER")
internal fun HomeFragment.RowsFragment.onRowsSubmitted(rows: List<HomeRowModel>) = Unit

/** The card presenters of the home rows (previewViewModel), under the name the row binding reads them by. */
internal val HomeFragment.RowsFragment.cardPresenter: androidx.leanback.widget.PresenterSelector?
    get() = previewViewModel
