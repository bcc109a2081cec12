/*
 * Launches the repository's fetchPrevious in viewModelScope without waiting.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun VodViewModel.fetchPrevious() {
    viewModelScope.launch {
        repository.fetchPrevious()
    }
}
