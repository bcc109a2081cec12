/*
 * Passes the request for the next page to the view model's repository.
 */
package app.viewmodel

internal suspend fun VodViewModel.fetchNextPage() {
    repository.fetchNext()
}
