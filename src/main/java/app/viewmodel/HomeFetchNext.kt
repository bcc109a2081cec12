/*
 * Delegates to homeModel.fetchNext, suspending until it returns.
 */
package app.viewmodel

internal suspend fun HomeFetchNext(viewModel: HomeViewModel) {
    viewModel.homeModel.fetchNext()
}
