package app.viewmodel

import app.model.ChannelType
import app.model.rows.ChannelCardModel
import app.repository.ChannelRepository
import app.repository.ProfileRepository
import app.repository.addFavoriteChannel
import app.repository.addToFavorites
import app.tv.Revisioned
import kotlinx.coroutines.flow.StateFlow

/** The name the channel list's flow bodies give ChannelListViewModel. */
typealias ChannelsViewModel = ChannelListViewModel

/** The repositories under the names the favourite flow bodies read. */
internal val ChannelListViewModel.profileRepository: ProfileRepository get() = refreshSource
internal val ChannelListViewModel.channelRepository: ChannelRepository get() = channelSource

/**
 * The flow bodies read the current state straight off the state flow: its channel type, its
 * revisioned cards (also as data), and the list inside the revision (as models or cardModels).
 */
internal val StateFlow<ChannelListViewModel.State>.channelType: ChannelType? get() = value.channelType
internal val StateFlow<ChannelListViewModel.State>.cardModels: Revisioned<List<ChannelCardModel>> get() = value.cardModels
internal val StateFlow<ChannelListViewModel.State>.data: Revisioned<List<ChannelCardModel>> get() = value.cardModels
internal val Revisioned<List<ChannelCardModel>>.models: List<ChannelCardModel> get() = value
internal val Revisioned<List<ChannelCardModel>>.cardModels: List<ChannelCardModel> get() = value

/** The cards with the favourite flag of [channelId] set to [favorite]; see updateCardFlag. */
internal fun updateFavorite(
    viewModel: ChannelListViewModel,
    cards: List<ChannelCardModel>,
    channelId: Long,
    favorite: Boolean,
): List<ChannelCardModel> {
    @Suppress("UNCHECKED_CAST")
    return ChannelListViewModel.updateCardFlag(viewModel, cards, channelId, favorite) as List<ChannelCardModel>
}

@JvmName("updateFavoriteOf")
internal fun ChannelListViewModel.updateFavorite(
    cards: List<ChannelCardModel>,
    channelId: Long,
    favorite: Boolean,
): List<ChannelCardModel> = updateFavorite(this, cards, channelId, favorite)

/** The profile and channel favourite writes, under the names the add flow body calls them by. */
internal suspend fun addFavoriteChannelSuspend(repository: ProfileRepository, channelId: Long) =
    repository.addFavoriteChannel(channelId)

internal suspend fun addToFavoritesContinuation(repository: ChannelRepository, channelId: Long) =
    repository.addToFavorites(channelId)

/**
 * After a new channel order the stored channels are dropped, so the next load fetches them in
 * that order.
 */
internal suspend fun ChannelRepository.saveChannelSettings() = emit()
