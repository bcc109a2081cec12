package app.tv.ui

import app.model.ItemType
import app.model.rows.CategoryModel
import app.model.rows.HomeCardModel
import app.model.rows.HomeListItem
import app.viewmodel.MainMenuItem
import eu.obvano.data.model.Profile
import eu.obvano.player.PlayerSession
import eu.obvano.tv.fragments.MainMenuFragment
import eu.obvano.tv.fragments.NotificationsFragment
import eu.obvano.tv.fragments.YouTubePlayerFragment
import eu.obvano.tv.fragments.zapYouTube
import java.util.Date

// Project members under the names the click dispatcher reads them by.

/** The start a card plays from (preferredStart). */
internal val HomeCardModel.date: Date? get() = preferredStart

/** The id of the external video a card opens (externalId). */
internal val HomeCardModel.videoId: String? get() = externalId

/** The profile's PIN (pin) and whether the PIN is on (isPinEnabled). */
internal val Profile.pinCode: String? get() = pin
internal val Profile.hasPin: Boolean get() = isPinEnabled

/** The id of a category card (categoryId). */
internal val CategoryModel.id: Long? get() = categoryId

/** The chosen menu entry (selectedRoute). */
internal var MainMenuFragment.GridFragment.RouteHolder.selectedSection: MainMenuItem?
    get() = selectedRoute
    set(value) {
        selectedRoute = value
    }

/** Resyncs the notifications (notificationsSyncJob). */
internal suspend fun NotificationsFragment.syncNotifications() = notificationsSyncJob()

/** Dismisses one notification item (notificationsItemJob). */
internal suspend fun NotificationsFragment.dismissNotificationItem(item: HomeListItem) = notificationsItemJob(item)

/** Sets the video the YouTube playback fragment plays (youtubeId). */
internal fun YouTubePlayerFragment.PlaybackFragment.setYoutubeId(id: String?) {
    youtubeId = id
}

/** Zaps to the YouTube item of the given id (zapYouTube). */
internal suspend fun YouTubePlayerFragment.zapToYouTube(itemId: Long) = zapYouTube(this, itemId)

/** Plays the channel from the start of the program after the given event: the next one starts when it ends. */
internal suspend fun PlayerSession.playChannel(channelId: Long, eventId: Long) {
    val event = guideRepository.getEvent(eventId)
    play(channelId, ItemType.Channel, event.end)
}

/** Plays the channel from the given program start. */
internal fun PlayerSession.playProgram(channelId: Long, eventStart: Date) {
    play(channelId, ItemType.Channel, eventStart)
}
