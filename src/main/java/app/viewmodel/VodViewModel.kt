/*
 * Holds the VOD screen pager and asks it to refresh pages on the default dispatcher inside
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class VodViewModel(

    internal val repository: VodScreenPager,
    private val defaultDispatcher: CoroutineDispatcher

) : ViewModel() {
    /** The pager and the dispatcher, under the names the row-selection listener reads them by. */
    @JvmField
    val store = repository

    @JvmField
    val dispatcher: CoroutineDispatcher = defaultDispatcher

    fun refreshList(page: Int?) {
        // A call made while loadState is Loading is dropped, not queued.
        if (repository.pageState.value.loadState is Resource.Loading) {
            return
        }
        viewModelScope.launch(defaultDispatcher) {
            repository.refreshList(page)
        }
    }
}
