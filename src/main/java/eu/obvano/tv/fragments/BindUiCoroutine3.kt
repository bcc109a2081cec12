/*
 * Once the fragment's view lifecycle reaches STARTED, wires the channels screen to its view model.
 * Two coroutines collect the state flow: one pushes card models into the grid adapter and one
 * shows or hides the loading text. A third asks for a refresh. whenStarted pauses this work while
 * the view is below STARTED and cancels it when the view is destroyed.
 */
package eu.obvano.tv.fragments

import android.view.View
import androidx.lifecycle.whenStarted
import app.tv.ui.GridScrollTask
import app.viewmodel.ChannelListViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class BindUiCoroutine3(private val fragment: TvChannelsFragment) {
    suspend fun invoke() {
        fragment.viewLifecycleOwner.whenStarted {
            launch {
                // Only a new revision reaches the adapter, so state emissions that change other
                // fields never reset the grid's items.
                fragment.viewModel.state
                    .map { it.cardModels }
                    .distinctUntilChangedBy { it.revision }
                    .collect { cardModels ->
                        val gridFragment = fragment.gridFragment
                        gridFragment.itemsAdapter.setItems(cardModels.value, GridScrollTask(gridFragment))
                    }
            }
            launch {
                fragment.viewModel.state
                    .map { it.isProgressBarVisible }
                    .distinctUntilChanged()
                    .collect { isVisible ->
                        fragment.binding.textViewLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
            }
            // Asks the view model to reload the list for the fragment's stored channel id; the
            // collectors above then render the result.
            launch {
                fragment.viewModel.actions.send(ChannelListViewModel.Action.Refresh(fragment.currentChannelId))
            }
        }
    }
}
