/*
 * Turns edge hits from the guide's layout manager into view-model actions: the left and right
 * edges ask for the previous or next day, and the top and bottom edges send reload actions. Each
 * handler first reads the view model's State and returns while a progress bar or loading-more
 * indicator is showing, or when nothing lies in that direction. The day loads share two timestamps
 * on the fragment, lastUpdateMillis for the left edge and lastLoadMillis for the right, which
 * throttle repeated hits. Actions are sent from the fragment's view lifecycle scope, so they stop
 * with that view.
 */
package app.tv.ui

import androidx.lifecycle.lifecycleScope
import eu.obvano.tv.presenters.tvguide.TvGuideLayoutManager
import eu.obvano.tv.views.TvGuideRecyclerView
import kotlinx.coroutines.launch
import app.viewmodel.ProgramGuideViewModel
import app.viewmodel.ProgramGuideViewModel.State

class TvGuideScrollListener(
        val fragment: TvGuideFragment) : TvGuideLayoutManager.EdgeListener {

    override fun onLeftEdge() {
        val state = fragment.viewModel.getState() as State
        if (state.isProgressBarVisible || state.isLoadingMoreIndicatorVisible || !state.hasPreviousDay)
            return

        fun doIt() {
            // Ignore edge hits within two seconds of the last load in this direction
            if (System.currentTimeMillis() - fragment.lastUpdateMillis > 2000L) {
                // Row stays 0 when no child has focus; otherwise it is the focused cell's row
                // minus 3 plus the selected channel index, so row 5 with index 10 gives 12.
                var row = 0
                fragment.binding.recyclerView.focusedChild?.let { child ->
                    row = (child.layoutParams as TvGuideRecyclerView.LayoutParams).row - 3 +
                            ((fragment.viewModel.getState() as State).model.selected?.channelIndex ?: 0)
                        }
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Stamping this direction and zeroing the right-edge stamp lets an immediate
                    // right-edge hit through, while repeated left hits must wait two seconds.
                    fragment.lastUpdateMillis = System.currentTimeMillis()
                    fragment.lastLoadMillis = 0L
                    fragment.viewModel.actions.send(ProgramGuideViewModel.Action.PreviousDay(row))
                }
            }
        }

        doIt()
    }

    override fun onRightEdge() {
        val state = fragment.viewModel.getState() as State
        if (state.isProgressBarVisible || state.isLoadingMoreIndicatorVisible || !state.hasNextDay)
            return

        fun doIt() {
            // Ignore edge hits within two seconds of the last load in this direction
            if (System.currentTimeMillis() - fragment.lastLoadMillis > 2000L) {
                var row = 0
                fragment.binding.recyclerView.focusedChild?.let { child ->
                    row = (child.layoutParams as TvGuideRecyclerView.LayoutParams).row - 3 +
                            ((fragment.viewModel.getState() as State).model.selected?.channelIndex ?: 0)
                        }
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // This mirrors the left edge: zeroing lastUpdateMillis lets a left-edge hit
                    // through right away.
                    fragment.lastLoadMillis = System.currentTimeMillis()
                    fragment.lastUpdateMillis = 0L
                    fragment.viewModel.actions.send(ProgramGuideViewModel.Action.NextDay(row))
                }
            }
        }

        doIt()
    }

    override fun onTopEdge() {
        val state = fragment.viewModel.getState() as State
        if (state.isProgressBarVisible || state.isLoadingMoreIndicatorVisible || !state.hasPreviousChannels)
            return

        // The top and bottom edges have no time throttle; only the state guard above limits them.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.actions.send(ProgramGuideViewModel.Action.ReloadDay)
        }
    }

    override fun onBottomEdge() {
        val state = fragment.viewModel.getState() as State
        if (state.isProgressBarVisible || state.isLoadingMoreIndicatorVisible || !state.hasNextChannels)
            return

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.actions.send(ProgramGuideViewModel.Action.ReloadChannels)
        }
    }
}
