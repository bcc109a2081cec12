/*
 * Refreshes the favourites screen state: it marks it Loading, then loads subscribed channels on
 * the repository's IO dispatcher and maps each one to a card model. It then publishes Success, or
 * Failure if anything throws.
 */
package app.viewmodel

import analytics.Resource
import app.repository.findAllSubscribed
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

class FavoriteChannelsLoad(private val viewModel: FavoriteChannelsViewModel) {
    suspend operator fun invoke() {
        // Keeps the previous value inside Loading so the last list stays available while the
        // reload runs.
        viewModel.state.value = Resource.Loading(viewModel.state.value.value)

        delay(100)

        try {
            viewModel.state.value =
                Resource.Success(withContext(viewModel.repository.ioDispatcher) { viewModel.repository.findAllSubscribed() }.map {
                    FavoriteChannelCardModel(
                        id = it.id,
                        logo = it.logo,
                        name = it.name,
                        // Channel belongs to the favorites category
                        isFavorite = 4294967294L in it.favorites,
                    )
                })
        } catch (throwable: Throwable) {
            Timber.d(throwable, "Failed to fetch data")
            viewModel.state.value = Resource.Failure(throwable)
        }
    }
}
