package eu.obvano.tv.fragments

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
