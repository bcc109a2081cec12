/*
 * Keeps a playback fragment's row list in step with the player view model's EPG state while the
 * view is started. Each emitted state is turned into Leanback rows: one adapter-backed row per
 * recommendation, plus the fixed playback row and an optional state row. The combined list is then
 * submitted to the fragment's rows adapter. The fragment's row cache is reset from the same state.
 * The continuation class exposes the same binding as a suspend function of a coroutine scope.
 */
package app.tv.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.repeatOnLifecycle
import eu.obvano.tv.fragments.PlaybackFragment
import java.lang.ref.WeakReference
import app.model.rows.CustomListRow
import app.model.rows.RecommendationRow2.EmptyRecommendationRow
import app.model.rows.SingleItemRow
import app.viewmodel.PlayerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle

internal suspend fun bindPlaybackViewModel(fragment: PlaybackFragment, viewModel: PlayerViewModel) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null state clears the state row and recommendations and sets the row cache to
            // null.
            viewModel.epgState.collect { state ->
                // 1. Map state row
                val playbackStateRow = state?.let { SingleItemRow().apply { bind(it) } }

                // 2. Map Recommendation Rows
                val newRecommendationRows = state?.recommendationRows?.map { row ->
                    val adapter = ArrayObjectAdapter(fragment.settingsRepo.value)
                    // Passing a null diff callback replaces the adapter's items wholesale.
                    adapter.setItems(row.cardModels, null)
                    // Each row keeps its type, and its header takes the row's id and title.
                    CustomListRow(
                        row.rowType,
                        HeaderItem(row.rowId, row.title),
                        adapter
                    )
                } ?: emptyList()

                // 3. Update Cache
                fragment.rowCache = state?.recommendationRows
                    ?.filterIsInstance<EmptyRecommendationRow>()
                    ?.associate { it to WeakReference(null) }

                // 4. Submit the flat list: recommendation rows first, then the non-null fixed rows
                val combinedList = listOfNotNull(
                    fragment.playbackAdapter!!.playbackRow,
                    playbackStateRow
                )
                // With two recommendation rows and a non-null state, the list is [rec1, rec2,
                // playbackRow, stateRow], four rows in all.
                fragment.rowsAdapterLazy.value.submitList(newRecommendationRows + combinedList, null)
            }
        }
    }

/** The playback fragment's view-scope job that lays out the rows under the controls. */
internal class PlaybackBindViewModelContinuation(
    private val fragment: PlaybackFragment,
    private val viewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = bindPlaybackViewModel(fragment, viewModel)
}
