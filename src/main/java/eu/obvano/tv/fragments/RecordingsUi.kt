package eu.obvano.tv.fragments

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import app.model.rows.ContentRow
import app.model.rows.CustomListRow
import app.model.rows.SingleItemRow
import app.viewmodel.RecordingsViewModel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** What the recordings screen shows of the view model's state. */
internal class RecordingsUi(
    @JvmField val rows: List<ContentRow>,
    @JvmField val error: String?,
    @JvmField val isLoading: Boolean,
)

/**
 * The view model's state as the recordings screen reads it: the rows, the error's message and
 * whether the progress bar shows. Collecting it first asks for a refresh, as the screen does each
 * time it starts.
 */
@Suppress("UNCHECKED_CAST")
internal val RecordingsViewModel.ui: Flow<RecordingsUi>
    get() = (state as StateFlow<RecordingsViewModel.State>)
        .onStart { (actions as SendChannel<Any>).send(RecordingsViewModel.Action.Refresh) }
        .map { RecordingsUi(it.rows.value, it.error?.message, it.isProgressBarVisible) }

/**
 * Shows the rows: the header row as a single-item row with the report, and each recordings row as
 * a headed list of its cards, drawn by the card presenters of this rows fragment.
 */
internal fun RecordingsFragment.RowsFragment.update(rows: List<ContentRow>) {
    rowsAdapter?.submitList(rows.map { row ->
        when (row) {
            is ContentRow.HeaderRow -> SingleItemRow().apply { item = row.report }
            is ContentRow.RecordingsRow -> {
                val cardAdapter = ArrayObjectAdapter(previewViewModel).apply { setItems(row.model.cardModels, null) }
                row.model.let { CustomListRow(it.rowType, HeaderItem(it.rowId, it.title), cardAdapter) }
            }
            else -> null
        } as Row?
    }.filterNotNull())
}
