/*
 * Optimistically marks a channel as favourite in the view model's Success state, then persists the
 * change through the data source and then the repository, each on its own IO dispatcher. If either
 * call throws, the flag is set back to false. Any state other than Success is left untouched and
 * nothing is sent. The extension function at the end builds the use case and invokes it at once.
 */
package app.viewmodel

import analytics.Resource
import app.repository.addFavoriteChannel
import app.repository.addToFavorites
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

class AddFavoriteChannel(private val viewModel: FavoriteChannelsViewModel, private val channelId: Long) {
    suspend operator fun invoke() {
        when (val resource = viewModel.state.value) {
            is Resource.Success -> {
                // Mark the channel as favorite right away; reverted if a request fails
                viewModel.state.value = Resource.Success(resource.value?.updateFavorite(channelId, true))
                delay(100)
                try {
                    withContext(viewModel.dataSource.ioDispatcher) { viewModel.dataSource.addFavoriteChannel(channelId) }
                    // Runs only after the data source call succeeds, so a data source failure
                    // skips the repository entirely.
                    withContext(viewModel.repository.ioDispatcher) { viewModel.repository.addToFavorites(channelId) }
                } catch (throwable: Throwable) {
                    Timber.d(throwable, "Failed to add channel to favorites")
                    // Reads the current state rather than the captured snapshot, so the rollback
                    // applies to whatever list the state holds after the suspensions.
                    viewModel.state.value =
                        Resource.Success(viewModel.state.value.value?.updateFavorite(channelId, false))
                }
            }

            else -> Unit
        }
    }
}

/** Adds a channel to the favourites, as the favourites screen's click calls it. */
suspend fun FavoriteChannelsViewModel.addChannelToFavorites(channelId: Long) = AddFavoriteChannel(this, channelId)()
