package eu.obvano.player

import app.model.ItemType
import app.player.PlaybackMetadata

/**
 * The stream info of a downloaded item, under the name and parameter names playDownloaded uses:
 * loadDownload with the same arguments (it never returns normally).
 */
internal suspend fun PlayerSession.loadStreamInfo(
    downloadId: String,
    itemId: Long,
    itemType: ItemType,
    resetPosition: Boolean,
    isOfflinePlayback: Boolean,
): Triple<PlaybackTarget?, PlaybackMetadata?, PlayerState> =
    loadDownload(downloadId, itemId, itemType, resetPosition, isOfflinePlayback)
