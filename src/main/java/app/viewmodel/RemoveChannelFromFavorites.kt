/*
 * Clears a channel's favourite flag at once in the view model's Resource state flow and waits 100
 * ms. It then removes the channel through the profile repository and after that the channel
 * repository. If either call throws, the flag is set back to true on the value current at that
 * moment.
 */
package app.viewmodel

import analytics.Resource
import app.model.rows.ChannelCardModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun removeChannelFromFavorites(
    vm: FavoriteChannelsViewModel,
    id: Long
) {
    val profileRepository = vm.profileRepository
    val channelRepository = vm.channelRepository
    val mutableStateFlow = vm.state
    val current = mutableStateFlow.value

    // Any state other than Success returns without touching the state or either repository.
    if (current !is Resource.Success<*>) return

    // A null value stays null, and only the card with the matching id is changed.
    mutableStateFlow.value = Resource.Success(
        current.value?.let { (it as List<FavoriteChannelCardModel>).updateFavorite(id, false) })

    delay(100)

    try {
        withContext(profileRepository.ioDispatcher) {
            removeFavoriteChannel(profileRepository, id)
        }

        withContext(channelRepository.dispatcher) {
            removeFavoritesLambda(channelRepository, id)
        }
    } catch (th: Throwable) {
        timber.log.Timber.d(th, "Failed to remove channel from favorites")
        // The state is read again here, so the revert applies to whatever value was published
        // during the I/O.
        mutableStateFlow.value = Resource.Success(
            mutableStateFlow.value.value?.let { it.updateFavorite(id, true) })
    }
}

/** Removes a channel from the favourites, as the favourites screen's click calls it. */
@JvmName("removeFromFavorites")
suspend fun FavoriteChannelsViewModel.removeChannelFromFavorites(channelId: Long) =
    removeChannelFromFavorites(this, channelId)
