package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Resource
import app.repository.RecommendationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HomeViewModel(
    val homeModel: HomeScreenPager,
    val repository: RecommendationRepository,
    val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    fun refreshList(fetchIndex: Int?) {
        // Ignore calls while a load is running, so repeated requests don't start overlapping
        // refreshes.
        if (homeModel.state.value.resource is Resource.Loading) {
            return
        }

        viewModelScope.launch(defaultDispatcher) {
            homeModel.refresh(fetchIndex)
        }
    }

}
