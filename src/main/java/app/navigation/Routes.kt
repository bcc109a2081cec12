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
