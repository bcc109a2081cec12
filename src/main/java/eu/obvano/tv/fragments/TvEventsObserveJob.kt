package eu.obvano.tv.fragments

import android.view.View
import app.model.rows.EventCardModel
import app.viewmodel.ChannelCardsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block TvEventsFragment launches in its view's lifecycle scope: shows the loading label
 * while the events load and hands every new list of events to the grid.
 */
internal class TvEventsObserveJob(
    private val fragment: TvEventsFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state.collect { value ->
            val state = value as ChannelCardsViewModel.ChannelCardsState
            fragment.viewBinding.textViewLoading.visibility =
                if (state.isProgressBarVisible) View.VISIBLE else View.GONE
            @Suppress("UNCHECKED_CAST")
            fragment.gridFragment.gridAdapter.submitList(state.cardModels.value as List<EventCardModel>, null)
        }
    }
}
