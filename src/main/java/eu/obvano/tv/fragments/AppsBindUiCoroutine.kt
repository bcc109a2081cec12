/*
 * Binds the apps screen's view model state to its views while the view lifecycle is started. Each
 * launched coroutine maps the shared state flow to one field, drops repeated values, and pushes
 * the result to the rows adapter, the error text, or the visibility of the progress bar and empty
 * label. After the collectors are launched, a Start action loads the data, and the same action is
 * sent again on every Cache event from the event bus.
 */
package eu.obvano.tv.fragments

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.whenStarted
import br.darkflix.darkflixplus.tv.R
import events.EventBus
import events.EventType
import extensions.toErrorMessage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.AppListType
import app.viewmodel.ProgramListViewModel2

internal suspend fun AppsFragment.bindUiCoroutine() {
    // whenStarted runs this block only while the view lifecycle is at least started, so the child
    // coroutines launched here belong to that scope.
    viewLifecycleOwner.whenStarted {
        launch {
            // Rows are compared by revision only, so the adapter gets a new list when the revision
            // changes, not on every state emission.
            viewModel.state.map { it.rows }.distinctUntilChangedBy { it.revision }
                .collect { revisioned ->
                    rowsFragment.rowsAdapter.submitList(revisioned.value.map { appList ->
                        ListRow(
                            HeaderItem(
                                appList.id, when (appList.type) {
                                    AppListType.MY_APPS -> rowsFragment.resources.getString(R.string.section_my_apps)
                                    AppListType.OTHER_APPS -> rowsFragment.resources.getString(R.string.label_other_apps)
                                    AppListType.GAMES -> rowsFragment.resources.getString(R.string.label_games)
                                    AppListType.GOOGLE_APPS -> rowsFragment.resources.getString(R.string.label_google_apps)
                                }
                            ), ArrayObjectAdapter(rowsFragment.headerAdapter).apply {
                                setItems(appList.apps, null)
                            })
                    }, null)
                }
        }

        launch {
            viewModel.state.map { it.error }.distinctUntilChanged()
                .collect {
                    // A null error clears the text, and an error with no message from
                    // toErrorMessage shows a generic message instead.
                    viewBinding.textViewError.text = it?.let { error ->
                        error.toErrorMessage(requireContext(), false)
                            ?: resources.getString(R.string.message_something_went_wrong)
                    }
                }
        }

        launch {
            viewModel.state.map { it.isErrorTextViewVisible }.distinctUntilChanged().collect {
                viewBinding.textViewError.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        launch {
            viewModel.state.map { it.isProgressBarVisible }.distinctUntilChanged().collect {
                viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        launch {
            viewModel.state.map { it.isNoDataTextViewVisible }.distinctUntilChanged().collect {
                viewBinding.textViewNoData.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // Start is sent in its own coroutine, so a suspending send cannot hold up the rest of the
        // block.
        launch { viewModel.actions.send(ProgramListViewModel2.Action.Start) }

        // Start loading again whenever a Cache event is emitted
        launch {
            EventBus.observe(listOf(EventType.Cache)).collect {
                viewModel.actions.send(ProgramListViewModel2.Action.Start)
            }
        }
    }
}
