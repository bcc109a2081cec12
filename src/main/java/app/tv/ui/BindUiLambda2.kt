/*
 * Binds the program-guide view model's state to the TV guide fragment's views while the view
 * lifecycle is at least started. Each launched coroutine maps one slice of the state and drops
 * repeats with distinctUntilChanged, so a view is written only when its own slice changes. The
 * guide collector compares the new guide with the one the adapter still holds to pick the grid row
 * and column that should keep focus. It then hands the guide to the adapter and restores focus.
 * Actions flow back through viewModel.actions: a refresh on each cache-library emission and, when
 * no guide is loaded yet, an initial date change.
 */
package app.tv.ui

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.whenStarted
import analytics.LibrarySection
import analytics.ListFlows
import app.viewmodel.ProgramGuideViewModel
import app.util.getErrorMessage as errorMessage
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.views.TvGuideRecyclerView
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds only the fragment, and every binding below reads the fragment's view model, binding,
 * adapter and focus fields through it.
 */
internal class BindUiLambda2(
    @JvmField
    val fragment: TvGuideFragment
) {
    /**
     * Must be called from a coroutine. It suspends until the whenStarted block and all the
     * collectors launched inside it have completed.
     */
    suspend fun bind() {
        with(fragment) {
            // The launched collectors are children of this block. They are paused with it when the
            // view lifecycle drops below started, and cancelled when the lifecycle is destroyed.
            viewLifecycleOwner.whenStarted {
                launch {
                    viewModel.state.map { it.error }.distinctUntilChanged()
                        .collect { error ->
                            binding.textViewError.text = if (error != null) {
                                // When errorMessage returns null, the generic string resource is
                                // used, so a non-null error always shows some text. A null error
                                // clears the text.
                                errorMessage(
                                    error,
                                    requireContext(),
                                    false
                                ) ?: resources.getString(
                                    R.string.message_something_went_wrong
                                )
                            } else {
                                null
                            }
                        }
                }
                launch {
                    viewModel.state.map { it.isErrorTextViewVisible }.distinctUntilChanged()
                        .collect {
                            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden error view takes
                            // no layout space.
                            binding.textViewError.visibility = if (it) 0 else 8
                        }
                }
                launch {
                    viewModel.state.map { it.isLoadingMoreIndicatorVisible }
                        .distinctUntilChanged().collect { isVisible ->
                            val loadingIndicator = binding.loadingIndicator
                            // The visibility checks make each branch act only when the view is not
                            // already in the requested state.
                            if (isVisible) {
                                // Slide the indicator in from the right
                                if (loadingIndicator.visibility != 0) {
                                    // The indicator starts transparent and shifted right by its
                                    // own width. For example, a 120 px wide view starts at
                                    // translationX 120 and then slides back to 0 while fading in.
                                    loadingIndicator.alpha = 0F
                                    loadingIndicator.translationX = loadingIndicator.width.toFloat()
                                    loadingIndicator.visibility = 0
                                    // Passing a null listener removes the animationHelper listener
                                    // that the hide branch attaches. That listener would otherwise
                                    // also receive this show animation's events.
                                    loadingIndicator.animate().setDuration(200L).setInterpolator(
                                        DecelerateInterpolator()
                                    ).setListener(null)
                                        .setStartDelay(0L).alpha(1F).translationX(0F).start()
                                }
                            } else {
                                // Slide the indicator out to the right after a short delay
                                if (loadingIndicator.visibility == 0) {
                                    // The hide starts 400 ms after the signal and runs for 200 ms,
                                    // so it ends 600 ms after the signal. animationHelper receives
                                    // the animation's events.
                                    loadingIndicator.animate().setDuration(200L).setInterpolator(
                                        AccelerateInterpolator()
                                    ).setListener(loadingIndicator.animationHelper)
                                        .setStartDelay(400L).alpha(0F).translationX(
                                            loadingIndicator.width.toFloat()
                                        ).start()
                                }
                            }
                        }
                }
                launch {
                    viewModel.state.map { it.isNoChannelsTextViewVisible }.distinctUntilChanged()
                        .collect {
                            binding.textViewNoChannels.visibility = if (it) 0 else 8
                        }
                }
                launch {
                    viewModel.state.map { it.isProgressBarVisible }.distinctUntilChanged()
                        .collect {
                            binding.progressBar.visibility = if (it) 0 else 8
                        }
                }
                launch {
                    // A new model is processed only when its revision changes. An emission with
                    // the same revision is dropped even if its value differs.
                    viewModel.state.map { it.model }.distinctUntilChangedBy { it.revision }.map {
                        it.value
                    }.collect { guide ->
                        if (guide != null) {
                            // At this point adapter.guide still holds the previously shown guide,
                            // so its date and timeSlot are the baseline for choosing focus.
                            val currentGuide = adapter.guide
                            if (currentGuide == null) {
                                // First guide shown: focus the requested channel, if any
                                if (channelId > 0L) {
                                    // For example, channelIndex 5 gives focusedRow 8 and
                                    // programIndex 2 gives focusedColumn 3. A missing index gives
                                    // -1.
                                    focusedRow =
                                        if (guide.channelIndex != null) guide.channelIndex!! + 3 else -1
                                    focusedColumn =
                                        if (guide.programIndex != null) guide.programIndex!! + 1 else -1
                                }
                            } else if (guide.date < currentGuide.date) {
                                // For an earlier date, the focused row is kept but capped at 13,
                                // and the column becomes Int.MAX_VALUE. A later date uses column 0
                                // instead. With no focused child, the focus fields stay unchanged.
                                binding.recyclerView.focusedChild?.also { focusedChild ->
                                    val layoutParams =
                                        focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                                    focusedRow = minOf(layoutParams.row, 13)
                                    focusedColumn = Int.MAX_VALUE
                                }
                            } else if (guide.date > currentGuide.date) {
                                binding.recyclerView.focusedChild?.also { focusedChild ->
                                    val layoutParams =
                                        focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                                    focusedRow = minOf(layoutParams.row, 13)
                                    focusedColumn = 0
                                }
                            } else if (guide.timeSlot < currentGuide.timeSlot) {
                                // For an earlier time slot, the row shifts by the slot difference
                                // and the item index is kept. For example, row 4 with slots moving
                                // from 6 to 4 gives row 6.
                                binding.recyclerView.focusedChild?.also { focusedChild ->
                                    val layoutParams =
                                        focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                                    focusedRow =
                                        layoutParams.row + (currentGuide.timeSlot - guide.timeSlot)
                                    focusedColumn = layoutParams.item
                                }
                            } else {
                                // For the same date with a slot that is not earlier, the current
                                // row and item are kept as they are.
                                val focusedChild = binding.recyclerView.focusedChild
                                if (focusedChild != null) {
                                    val layoutParams =
                                        focusedChild.layoutParams as TvGuideRecyclerView.LayoutParams
                                    focusedRow = layoutParams.row
                                    focusedColumn = layoutParams.item
                                }
                            }
                        }
                        // The adapter is set and refreshed even for a null guide. Only a non-null
                        // guide triggers restoreFocus, which uses the focus fields set above.
                        adapter.guide = guide
                        adapter.refresh()
                        if (guide != null) {
                            restoreFocus()
                        }
                    }
                }
                launch {
                    // This flow has no distinct filter, so every emitted error shows its own short
                    // toast. It uses the same fallback message as the error text.
                    viewModel.state2.collect { error ->
                        Toast.makeText(
                            requireContext(),
                            errorMessage(error, requireContext(), false) ?: resources.getString(
                                R.string.message_something_went_wrong
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                launch {
                    ListFlows.combinedFlow(
                        setOf(LibrarySection.Cache)
                    ).collect {
                        // Each emission of the combined flow for the Cache section sends one
                        // Refresh action.
                        viewModel.actions.send(ProgramGuideViewModel.Action.Refresh)
                    }
                }
                // Load the initial guide only when none has been loaded yet
                if (viewModel.getState().model.value == null) {
                    // The model is checked once, when the block starts. The fragment's date
                    // defaults to the current time when it is null.
                    launch {
                        viewModel.actions.send(
                            ProgramGuideViewModel.Action.ChangeDate(
                                date ?: Date(),
                                channelId
                            )
                        )
                    }
                }
            }
        }
    }
}
