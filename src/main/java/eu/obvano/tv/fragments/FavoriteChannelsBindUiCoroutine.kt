/*
 * Binds the favorite channels screen to its view model: while the fragment's view is at least
 * STARTED, each emitted Resource state is drawn into the grid adapter, the progress bar, the
 * no-data text and the error text. A fresh collector chain is built each time the lifecycle comes
 * back to STARTED.
 */
package eu.obvano.tv.fragments

import analytics.Resource
import androidx.core.view.isVisible
import androidx.lifecycle.repeatOnLifecycle
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.FlowCollector
import utils.getErrorMessage
import utils.show
import androidx.lifecycle.Lifecycle

internal class FavoriteChannelsBindUiCoroutine(
    private val fragment: FavoriteChannelsFragment,
) {

    /**
     * Suspends until the view lifecycle is destroyed. Collection is cancelled when the view drops
     * below STARTED and restarted when it returns, so the state is read only while the screen is
     * visible.
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FavoriteChannelsStateCollectCoroutine(fragment).invoke()
        }
    }

    private class FavoriteChannelsStateCollectCoroutine(
        private val fragment: FavoriteChannelsFragment,
    ) {

        suspend operator fun invoke() {
            fragment.viewModelLazy.value.state.collect(FavoriteChannelsStateCollector(fragment))
        }
    }

    private class FavoriteChannelsStateCollector(
        private val fragment: FavoriteChannelsFragment,
    ) : FlowCollector<Resource<List<Any>>> {

        override suspend fun emit(value: Resource<List<Any>>) {
            val state = value
            val binding = fragment.viewBinding
            val gridFragment = fragment.gridFragment
            val gridAdapter = gridFragment.gridAdapter

            gridAdapter.submitList(state.value ?: emptyList(), null)

            // The progress and no-data views appear only with an empty list, so a Loading state
            // that still carries old items keeps the grid visible without a spinner.
            binding.progressBar.isVisible = state is Resource.Loading && state.value.isNullOrEmpty()
            binding.textViewNoData.isVisible = state is Resource.Success && state.value.isNullOrEmpty()

            // Only a Failure produces a message. If the failure has no error, or no message can be
            // built from it, the generic string resource is used instead.
            val message = if (state is Resource.Failure) {
                state.error?.getErrorMessage(fragment.requireContext(), false)
                    ?: fragment.getString(R.string.message_something_went_wrong)
            } else {
                null
            }

            binding.textViewError.text = message
            binding.textViewError.show()
        }
    }
}
