/*
 * Clears the favorite flag for one channel through the channel repository's DAO.
 */
package app.repository

class RemoveFavoritesLambda constructor(
    private val repository: ChannelRepository,
    private val channelId: Long
) {
    suspend fun invoke() {
        repository.dao.setFavorite(channelId, false)
    }
}
