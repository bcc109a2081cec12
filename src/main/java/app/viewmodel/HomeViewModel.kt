package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Resource
import app.model.ItemType
import app.repository.RecommendationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HomeViewModel(
    val homeModel: HomeScreenPager,
    val repository: RecommendationRepository,
    val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /** The pager and the dispatcher, under the names the row-selection listener reads them by. */
    @JvmField
    val store = homeModel

    @JvmField
    val dispatcher: CoroutineDispatcher = defaultDispatcher

    /** The pager, under the name the home screen's row binding reads its state by. */
    val rowsLoader: HomeScreenPager
        get() = homeModel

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

    /** Sets a reminder on the item of a card; the card shows it at once (HomeSetReminderJob). */
    suspend fun setReminder(itemId: Long, itemType: ItemType, rowId: Long?) =
        HomeSetReminderJob(this, itemId, itemType, rowId).run()

    /** Takes the reminder off the item of a card; the card shows it at once (UnsetReminderCoroutine). */
    suspend fun unsetReminder(itemId: Long, itemType: ItemType, rowId: Long?) =
        UnsetReminderCoroutine(this, itemId, itemType, rowId).run()

}
