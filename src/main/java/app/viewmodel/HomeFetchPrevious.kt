/*
 * Delegates to homeModel.fetchPrevious, suspending until it returns.
 */
package app.viewmodel

internal suspend fun HomeFetchPrevious(viewModel: HomeViewModel) {
    viewModel.homeModel.fetchPrevious()
}
