package app.viewmodel

import app.model.Channel
import app.repository.ChannelRepository
import app.repository.ProfileRepository
import app.repository.RemoveFavoriteChannel
import app.repository.RemoveFavoritesLambda
import kotlinx.coroutines.CoroutineDispatcher

/** The name the favourite channels flow bodies give PortalViewModel2. */
typealias FavoriteChannelsViewModel = PortalViewModel2

/** The repositories under the names the favourite removal reads. */
internal val PortalViewModel2.profileRepository: ProfileRepository get() = dataSource
internal val PortalViewModel2.channelRepository: ChannelRepository get() = repository

/** The channel repository's dispatcher, under the name the favourite flow bodies read. */
internal val ChannelRepository.ioDispatcher: CoroutineDispatcher get() = dispatcher

/** The categories of a channel; the favourites category is one of them. */
internal val Channel.favorites: List<Long> get() = categoryIds

/** The cards with the favourite flag of [channelId] set to [favorite]; the other cards stay as they are. */
internal fun List<FavoriteChannelCardModel>.updateFavorite(channelId: Long, favorite: Boolean): List<FavoriteChannelCardModel> =
    map { card ->
        if (card.channelId == channelId) {
            FavoriteChannelCardModel(card.channelId, card.channelLogo, card.channelName, favorite)
        } else {
            card
        }
    }

/** A favourite channel card with its fields named as the loader names them; a channel without a logo gets an empty one. */
internal fun FavoriteChannelCardModel(id: Long, logo: String?, name: String, isFavorite: Boolean): FavoriteChannelCardModel =
    FavoriteChannelCardModel(id, logo.orEmpty(), name, isFavorite)

/** The profile and channel favourite removals, under the names the removal calls them by. */
internal suspend fun removeFavoriteChannel(repository: ProfileRepository, channelId: Long) =
    RemoveFavoriteChannel(repository, channelId)()

internal suspend fun removeFavoritesLambda(repository: ChannelRepository, channelId: Long) =
    RemoveFavoritesLambda(repository, channelId).invoke()
