/*
 * Binds the profile selection screen to its view model once the fragment's view lifecycle is
 * started. Separate coroutines each map the shared state flow to one field and push only changed
 * values into the rows adapter, the error text, the error visibility or the progress bar. A last
 * coroutine asks the view model to load profiles.
 */
package eu.obvano.tv.fragments

import androidx.core.view.isVisible
import androidx.lifecycle.whenStarted
import app.tv.ui.ActionRunnable
import app.util.errorMessage
import app.viewmodel.ProfileListViewModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BindUiLambda(private val fragment: ProfileSelectionFragment) {
    suspend operator fun invoke() {
        // The launched coroutines are children of this block, so the call suspends until all of
        // them finish.
        fragment.viewLifecycleOwner.whenStarted {
            // Render profiles.
            launch {
                // Keyed on revision, so the list is re-submitted only when its revision changes,
                // not on every state emission.
                fragment.viewModel.state
                    .map { it.profiles }
                    .distinctUntilChangedBy { it.revision }
                    .collect {
                        val rowsFragment = fragment.rowsFragment
                        rowsFragment.adapter.submit(it.value, ActionRunnable(rowsFragment, 0))
                    }
            }

            // Show error message
            launch {
                fragment.viewModel.state
                    .map { it.error }
                    .distinctUntilChanged()
                    .collect { error ->
                        fragment.viewBinding.textViewError.text = error?.let {
                            // A null error clears the text, and an error with no message falls
                            // back to the generic string.
                            it.errorMessage(fragment.requireContext(), includeDetails = false)
                                ?: fragment.resources.getString(R.string.message_something_went_wrong)
                        }
                    }
            }
            // Show error text view
            launch {
                fragment.viewModel.state
                    .map { it.isErrorTextViewVisible }
                    .distinctUntilChanged()
                    .collect { fragment.viewBinding.textViewError.isVisible = it }
            }
            // Show progress bar
            launch {
                fragment.viewModel.state
                    .map { it.isProgressBarVisible }
                    .distinctUntilChanged()
                    .collect { fragment.viewBinding.progressBar.isVisible = it }
            }

            // Launch events.
            launch { fragment.viewModel.actions.send(ProfileListViewModel.ProfileAction.LoadProfiles) }
        }
    }
}
