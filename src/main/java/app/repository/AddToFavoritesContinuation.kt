/*
 * Marks a channel as favourite by setting its stored flag.
 */
package app.repository

suspend fun ChannelRepository.addToFavorites(channelId: Long) {
    dao.setFavorite(channelId, true)
}
