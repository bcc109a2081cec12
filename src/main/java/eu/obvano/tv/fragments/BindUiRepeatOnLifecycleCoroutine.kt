/*
 * Binds the recordings fragment's view to its view model while the view lifecycle is at least
 * STARTED. Each child coroutine maps the shared state flow to one field, drops repeated values and
 * writes that field into one widget. On each start it also sends a Refresh action, and sends
 * another whenever the combined flow for the cache and recordings library sections emits.
 * repeatOnLifecycle cancels all children when the view drops below STARTED and relaunches them on
 * the next start, so bindUi suspends until the view lifecycle is destroyed.
 */
package eu.obvano.tv.fragments

import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.repeatOnLifecycle
import analytics.LibrarySection
import analytics.ListFlows
import app.model.rows.ContentRow
import app.model.rows.CustomListRow
import app.model.rows.SingleItemRow
import app.viewmodel.RecordingsViewModel
import util.errorMessage
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import androidx.lifecycle.Lifecycle

class BindUiRepeatOnLifecycleCoroutine(private val fragment: RecordingsFragment) {
    suspend fun bindUi() =
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // Rows are compared only by version, so a new list with an unchanged version is
                // not redrawn.
                fragment.viewModel.state
                    .map { it.rows }
                    .distinctUntilChangedBy { it.version }
                    .collect {
                        val rowsFragment = fragment.rowsFragment
                        val list = it.value
                        // The !! throws if the rows fragment has no adapter yet; each new version
                        // replaces every row.
                        val rowsAdapter = rowsFragment.rowsAdapter!!
                        // A HeaderRow becomes a SingleItemRow holding the report; a RecordingsRow
                        // becomes a CustomListRow whose header takes the model's row id and title,
                        // with its cards in a new adapter.
                        rowsAdapter.setItems(list.map { row ->
                            when (row) {
                                is ContentRow.HeaderRow -> SingleItemRow().apply { item = row.report }
                                is ContentRow.RecordingsRow -> {
                                    val cardAdapter = ArrayObjectAdapter(rowsFragment.cardPresenter!!).apply { setItems(row.model.cardModels, null) }
                                    row.model.let { CustomListRow(it.rowType, HeaderItem(it.rowId, it.title), cardAdapter) }
                                }
                            }
                        }, null)
                    }
            }
            launch {
                // A null error clears the text; otherwise the generic message is shown when
                // errorMessage returns null.
                fragment.viewModel.state
                    .map { it.error }
                    .distinctUntilChanged()
                    .collect { fragment.viewBinding.textViewError.text = if (it != null) errorMessage(it, fragment.requireContext(), false) ?: fragment.resources.getString(R.string.message_something_went_wrong) else null }
            }
            launch {
                fragment.viewModel.state
                    .map { it.isErrorTextViewVisible }
                    .distinctUntilChanged()
                    .collect { fragment.viewBinding.textViewError.isVisible = it }
            }
            launch {
                fragment.viewModel.state
                    .map { it.isProgressBarVisible }
                    .distinctUntilChanged()
                    .collect { fragment.viewBinding.progressBar.isVisible = it }
            }
            launch {
                fragment.viewModel.state
                    .map { it.isNoRecordingsTextViewVisible }
                    .distinctUntilChanged()
                    .collect { fragment.viewBinding.textViewNoRecordings.isVisible = it }
            }
            // Sent once per start, so returning to the screen reloads the data.
            launch { fragment.viewModel.actions.send(RecordingsViewModel.Action.Refresh) }
            launch { ListFlows.combinedFlow(listOf(LibrarySection.Cache, LibrarySection.Recordings)).collect { fragment.viewModel.actions.send(RecordingsViewModel.Action.Refresh) } }
        }
}
