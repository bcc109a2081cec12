@file:JvmName("Routes")

package app.navigation

import app.model.ItemType
import app.util.AppUtilsKt
import eu.obvano.data.model.Profile
import java.util.Date
import xd.ProfileNavType

/**
 * The player route, "player?item_id=…&item_type=…&date=…&ignore_follow=…&show_greeting=…"; the
 * date is left out when null.
 */
fun playerRoute(
    itemId: Long,
    itemType: ItemType,
    date: Date? = null,
    contentIsReadyForPlayback: Boolean = false,
    userGreeting: Boolean = false,
): String = AppUtilsKt.buildPlayerRoute(itemId, itemType, date, contentIsReadyForPlayback, userGreeting, 0)

/** The pin route, "pin?profile=…&is_dismissable=…", with the profile as ProfileNavType writes it. */
fun pinRoute(profile: Profile, isDismissable: Boolean): String =
    "pin?profile=${ProfileNavType.serializeAsValue(profile)}&is_dismissable=$isDismissable"

/** The player route under the name the channel grid navigates with; see [playerRoute]. */
fun playerDirections(
    itemId: Long,
    itemType: ItemType,
    date: Date? = null,
    contentIsReadyForPlayback: Boolean = false,
): String = playerRoute(itemId, itemType, date, contentIsReadyForPlayback)

/** The pin route for a protected item, under the name the player screen navigates with; see [pinRoute]. */
fun pinDirections(profile: Profile, pinProtected: Boolean = true): String = pinRoute(profile, pinProtected)

/** The YouTube player route, "youtube/{youtube_id}?item_id=…&title=…", as AppUtilsKt builds it. */
fun youtubePlayerRoute(itemId: Long, youtubeId: String, title: String?): String =
    AppUtilsKt.buildYoutubeRoute(itemId, youtubeId, title)

/** The YouTube player route under the name the click dispatcher navigates with; see [youtubePlayerRoute]. */
fun youTubeRoute(itemId: Long, youtubeId: String, title: String?): String = youtubePlayerRoute(itemId, youtubeId, title)

/** The player route under the name the click dispatcher navigates with; see [playerRoute]. */
fun playerUri(itemId: Long, itemType: ItemType, date: Date? = null): String = playerRoute(itemId, itemType, date)

/**
 * The player route under the name the detail screen navigates with; forceStartFromBeginning sets
 * ignore_follow, so playback does not resume where it was left. See [playerRoute].
 */
fun playbackDirection(
    contentId: Long,
    contentType: ItemType,
    catchupDate: Date? = null,
    forceStartFromBeginning: Boolean = false,
): String = playerRoute(contentId, contentType, catchupDate, forceStartFromBeginning)
