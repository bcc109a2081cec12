/*
 * Binds the fragment's view to the view model's state and then asks for a refresh. Four coroutines
 * each take one slice of the shared state, skip repeated values, and update the row list, the
 * error text, or the error or progress visibility. Leaving STARTED cancels them all, and returning
 * starts them again.
 */
package eu.obvano.tv.fragments

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.lifecycle.repeatOnLifecycle
import app.util.describeError
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import app.viewmodel.ContentListViewModel
import androidx.lifecycle.Lifecycle

/**
 * Because the block reruns on every return to STARTED, each collector starts again from the
 * state's current value.
 */
private suspend fun NextPlaybackItemsFragment.bindUi() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    launch {
        viewModel.state
            .map { it.rows }
            .distinctUntilChangedBy { it.revision }
            .collect { rows ->
                timer.cancel()
                // Rows are compared only by revision, so a changed list with the same revision is
                // not shown. All items go into one ListRow, and onRowsSubmitted is passed as the
                // submit callback.
                rowsFragment.rowsAdapter.submitList(
                    listOf(ListRow(ArrayObjectAdapter(rowsFragment.playbackSettings).apply {
                        setItems(rows.value, null)
                    }))
                ) { onRowsSubmitted(rows) }
            }
    }

    launch {
        viewModel.state
            .map { it.error }
            .distinctUntilChanged()
            .collect { error ->
                viewBinding.textViewError.text = error?.let {
                    // A null error clears the text, and an error that describeError cannot
                    // describe shows the generic message.
                    it.describeError(requireContext(), false)
                        ?: resources.getString(R.string.message_something_went_wrong)
                }
            }
    }

    launch {
        viewModel.state
            .map { it.isErrorTextViewVisible }
            .distinctUntilChanged()
            .collect { isErrorTextViewVisible ->
                viewBinding.textViewError.visibility = when (isErrorTextViewVisible) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
    }

    launch {
        viewModel.state
            .map { it.isProgressBarVisible }
            .distinctUntilChanged()
            .collect { isProgressBarVisible ->
                viewBinding.progressBar.visibility = when (isProgressBarVisible) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
    }

    // Because this is inside the restarted block, a Refresh is sent on every restart, not just the
    // first one.
    launch { viewModel.actions.send(ContentListViewModel.Action.Refresh) }
}
