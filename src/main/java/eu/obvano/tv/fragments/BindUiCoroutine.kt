/*
 * Keeps the channels screen in step with its view model while the fragment's view is at least
 * started. Each child coroutine watches one slice of the view model's state, drops repeated values
 * and pushes the result into the grid adapter, the error text or the visibility of the error,
 * progress and empty-state views. One refresh action is sent when the block starts. Each emission
 * of the combined cache list flow sends another refresh and restarts a 60-second refresh timer
 * through the fragment's handler and refreshRunnable.
 */
package eu.obvano.tv.fragments

import analytics.LibrarySection
import analytics.ListFlows
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.util.getErrorMessage
import app.util.getLists
import app.viewmodel.ChannelListViewModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal fun ChannelsFragment.bindUi() {

    // The scope belongs to the view lifecycle, so every collector is cancelled when the view is
    // destroyed and never writes into a stale viewBinding.
    viewLifecycleOwner.lifecycleScope.launch {

        // Dispatch pauses while the view is below STARTED, so views are not touched while stopped;
        // the block itself runs once and is not relaunched on each start.
        viewLifecycleOwner.whenStarted {

            launch {

                // Only the revision is compared, so a new list that keeps the same revision is not
                // resubmitted to the grid.
                viewModel().state
                    .map { it.cardModels }
                    .distinctUntilChangedBy { it.revision }
                    .collect { revisioned ->

                        gridFragment.channels.submit(
                            revisioned.value,
                            null
                        )
                    }
            }

            launch {

                viewModel().state
                    .map { it.error }
                    .distinctUntilChanged()
                    .collect { state ->

                        viewBinding.textViewError.text =
                            state?.let {

                                // A null error clears the text; otherwise the error's own message
                                // is used, or the generic string when none can be produced.
                                it.getErrorMessage(
                                    requireContext(),
                                    false
                                )
                                    ?: resources.getString(
                                        R.string.message_something_went_wrong
                                    )

                            }
                    }
            }

            launch {

                viewModel().state
                    .map {
                        it.isErrorTextViewVisible
                    }
                    .distinctUntilChanged()
                    .collect {

                        viewBinding.textViewError.isVisible =
                            it
                    }
            }

            launch {

                viewModel().state
                    .map {
                        it.isProgressBarVisible
                    }
                    .distinctUntilChanged()
                    .collect {

                        viewBinding.progressBar.isVisible =
                            it
                    }
            }

            launch {

                viewModel().state
                    .map {
                        it.isNoChannelsTextViewVisible
                    }
                    .distinctUntilChanged()
                    .collect {

                        viewBinding.textViewNoData.isVisible =
                            it
                    }
            }

            launch {

                viewModel().actions.send(

                    ChannelListViewModel.Action.Refresh(

                        null, channelType, 1
                    )
                )
            }

            launch {

                ListFlows
                    .combinedFlow(
                        getLists(
                            LibrarySection.Cache
                        )
                    )
                    .collect {

                        // Refresh now and reschedule the periodic refresh
                        handler.removeCallbacks(refreshRunnable)

                        viewModel().actions.send(

                            ChannelListViewModel.Action.Refresh(

                                null, channelType, 1
                            )
                        )

                        // Removing the callback first keeps this path from stacking several
                        // pending runnables; 60000 ms is one minute.
                        handler.postDelayed(refreshRunnable, 60000L)
                    }
            }
        }
    }
}
