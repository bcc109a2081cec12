/*
 * Renders each emitted list state into the leanback rows and the status views. Each row becomes a
 * CustomListRow whose header is built from its id and title and whose adapter holds its card
 * models. The binding shows a spinner, an empty message or an error only while the list is empty.
 * The page indicators are refreshed after each render.
 */
package eu.obvano.tv.fragments

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import app.model.rows.CustomListRow
import app.vod.PagerState
import analytics.Resource
import analytics.errorOrNull
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.FlowCollector
import app.util.getErrorMessage

internal class VodsRowsStateCollector(
    private val fragment: VodsFragment
) : FlowCollector<VodListState> {
    override suspend fun emit(state: VodListState) {
        with (fragment.rowsFragment) {
            // The same previewViewModel backs the card adapter of every row.
            rowsAdapter!!.submitList(
                state.list.map {
                    CustomListRow(
                        it.rowType,
                        HeaderItem(it.rowId.toLong(), it.title),
                        ArrayObjectAdapter(previewViewModel!!).apply {
                            setItems(it.cardModels, null)
                        }
                    )
                },
                null
            )
        }
        with (fragment.binding) {
            // When rows are already present, loading shows no spinner, so the existing rows stay
            // visible.
            progressBar.isVisible =
                state.list.isEmpty() && state.resource is Resource.Loading<*>
            textViewNoData.isVisible =
                state.list.isEmpty() && state.resource is Resource.Success<*>
            textViewError.text =
                if (state.list.isEmpty() && state.resource is Resource.Failure<*>)
                    state.resource.errorOrNull()?.getErrorMessage(fragment.requireContext(), false)
                        ?: fragment.resources.getString(R.string.message_something_went_wrong)
                else
                    null
            // A null text reads back as empty, so the error view hides whenever no message was
            // set.
            textViewError.isVisible = textViewError.text.isNotEmpty()
        }
        // Both indicators update after every emission, even when only the resource status changed.
        fragment.updateLoadingPreviousIndicator()
        fragment.updateLoadingNextIndicator()
        // Errors with content already shown are reported as a toast instead of replacing the rows
        if (state.list.isNotEmpty() && state.resource is Resource.Failure<*>) {
            Toast.makeText(
                fragment.requireContext(),
                state.resource.errorOrNull()?.getErrorMessage(fragment.requireContext(), false)
                    ?: fragment.resources.getString(R.string.message_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
