/*
 * Binds the provider choice screen's view model to its action list and user feedback while the
 * fragment's view is started. Inside whenStarted, three coroutines run side by side: one rebuilds
 * the GuidedActions from state and hands them to the list adapter, one passes each non-null new
 * provider to providerChangeHandler, and one shows a short toast for each error from actionFlow.
 */
package app.tv.ui

import android.widget.Toast
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.whenStarted
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import androidx.leanback.widget.GuidedActionAdapter
import app.util.getErrorMessage

private class BindUiCoroutine3(private val fragment: ProviderSelectionFragment) {
    suspend operator fun invoke() = with(fragment) {
        viewLifecycleOwner.whenStarted {

            launch {
                // The list is rebuilt only when the actions' revision changes, so state emissions
                // that alter other fields skip the work; revisions 3, 3, 4 give two rebuilds.
                viewModel.state
                    .map { state -> state.actions }
                    .distinctUntilChangedBy { actions -> actions.revision }
                    .collect { actions ->
                        fragment.actions = actions.value
                            .map { action ->
                                GuidedAction.Builder(requireContext()).apply {
                                    // A literal description takes precedence over a resource id;
                                    // when both are null the builder's default is kept.
                                    when {
                                        action.description != null -> description(action.description)
                                        action.descriptionResId != null -> description(action.descriptionResId)
                                    }
                                    editable(action.isEditable)
                                    editInputType(action.editInputType)
                                    focusable(action.isFocusable)
                                    id(action.id)
                                    inputType(action.inputType)
                                    // The title follows the same rule as the description: the
                                    // literal string first, then the resource id.
                                    when {
                                        action.title != null -> title(action.title)
                                        action.titleResId != null -> title(action.titleResId)
                                    }
                                }.build()
                            }
                        // Before the actions grid exists the adapter is null, so only
                        // fragment.actions is assigned.
                        actionAdapter?.setActions(fragment.actions)
                    }
            }

            launch {
                // States with no new provider are dropped, so the handler sees only actual
                // provider values.
                viewModel.state
                    .map { state -> state.newProvider }
                    .filterNotNull()
                    .collect(providerChangeHandler)
            }

            launch {
                // If no message can be derived from the error (details excluded), the generic
                // something-went-wrong string is shown instead.
                viewModel.actionFlow
                    .collect { throwable ->
                        val message = throwable.getErrorMessage(requireContext(), false)
                            ?: resources.getString(R.string.message_something_went_wrong)
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
            }
        }
    }
}

/** The provider choice screen. */
internal typealias ProviderSelectionFragment = ProviderFragment

/** Binds the provider choice screen while its view is started. */
internal suspend fun ProviderFragment.bindUi() = BindUiCoroutine3(this)()

/** The adapter of the screen's action list, once the list exists. */
private val ProviderFragment.actionAdapter: GuidedActionAdapter?
    get() = guidedActionsStylist.actionsGridView?.adapter as? GuidedActionAdapter

/** The view model's error flow is untyped; its items are the Throwables it sent. */
private fun Any?.getErrorMessage(context: android.content.Context, includeDetails: Boolean): String? =
    (this as Throwable).getErrorMessage(context, includeDetails)
