/*
 * Binds the notifications screen's views to the view model's state while the view lifecycle is at
 * least started. Each watched property runs in its own coroutine, so a view is touched only when
 * that property changes. A last coroutine sends a Clear action to the view model.
 */
package eu.obvano.tv.fragments

import androidx.core.view.isVisible
import androidx.lifecycle.whenStarted
import app.viewmodel.NotificationsViewModel
import app.util.getErrorMessage
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun NotificationsFragment.bindUiLaunchLambda() {
    viewLifecycleOwner.whenStarted {
        launch {
            viewModel.state
                .map { it.error }
                .distinctUntilChanged()
                .collect {
                    // A null error clears the text. A non-null error with no specific message
                    // falls back to the generic string.
                    val megError = if (it != null) {
                        getErrorMessage(
                            it,
                            requireContext(),
                            false
                        ) ?: resources.getString(R.string.message_something_went_wrong)
                    } else {
                        null
                    }
                    viewBinding.textViewError.text = megError
                }
        }

        launch {
            viewModel.state
                .map { it.isErrorTextViewVisible }
                .distinctUntilChanged()
                .collect {
                    viewBinding.textViewError.isVisible = it
                }
        }

        launch {
            viewModel.state
                .map { it.isNoNotificationsTextViewVisible }
                .distinctUntilChanged()
                .collect {
                    viewBinding.textViewNoNotifications.isVisible = it
                }
        }

        launch {
            viewModel.state
                .map { it.notifications }
                .distinctUntilChangedBy { it.revision }
                .collect {
                    gridFragment.itemsAdapter.submitList(it.value, null)
                }
        }

        launch {
            // Launched separately, so a suspended send holds up neither the enclosing block nor
            // the collectors.
            viewModel.actions.send(NotificationsViewModel.Action.Clear)
        }
    }
}
