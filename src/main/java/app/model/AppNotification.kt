/*
 * Immutable notification entity; an id of 0 lets Room generate the key on insert, and date
 * defaults to the moment of construction. Besides the primary constructor with named defaults,
 * there are two others. One takes the type as an int and looks it up by position in Type. The
 * other maps a push message's LocArgs and LocKey names onto the stored fields and leaves id, date
 * and the flags at their defaults. customerId is ignored by Room and so never stored.
 */
package app.model

import android.graphics.drawable.Icon
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A notification: a Notification table row, a message pushed to the app, or an in-app signal
 * that SignalHub hands to the screens.
 */
@Entity(tableName = "Notification")
data class AppNotification(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @JvmField val channelId: Long? = null,
    @JvmField val date: Date = Date(),
    @JvmField val duration: Long? = null,
    @JvmField val key: String? = null,
    @JvmField val image: String? = null,
    @JvmField val imageIcon: Icon? = null,
    @JvmField val isDismissable: Boolean = true,
    @JvmField val isRead: Boolean = false,
    @JvmField val isSystem: Boolean = false,
    @JvmField val link: String? = null,
    @JvmField val message: String? = null,
    @JvmField val messageArgs: List<String> = emptyList(),
    @JvmField val messageKey: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val subtitleArgs: List<String> = emptyList(),
    @JvmField val subtitleKey: String? = null,
    @JvmField val title: String? = null,
    @JvmField val titleArgs: List<String> = emptyList(),
    @JvmField val titleKey: String? = null,
    @JvmField val type: Type = Type.Notification,
    @JvmField @Ignore val customerId: Long? = null,
) {
    /** The row as the Notification table stores it: the type is kept by its ordinal. */
    constructor(
        id: Long, channelId: Long?, date: Date, duration: Long?, key: String?, image: String?,
        imageIcon: Icon?, isDismissable: Boolean, isRead: Boolean, isSystem: Boolean, link: String?,
        message: String?, messageArgs: List<String>, messageKey: String?, subtitle: String?,
        subtitleArgs: List<String>, subtitleKey: String?, title: String?, titleArgs: List<String>,
        titleKey: String?, type: Int,
    ) : this(
        id, channelId, date, duration, key, image, imageIcon, isDismissable, isRead, isSystem, link,
        message, messageArgs, messageKey, subtitle, subtitleArgs, subtitleKey, title, titleArgs,
        titleKey, Type.entries[type],
    )

    /** A notification pushed through Firebase, under the names of the message's data keys. */
    constructor(
        channelsId: Long?, duration: Long?, image: String?, link: String?, message: String?,
        messageLocArgs: List<String>, messageLocKey: String?, subtitle: String?,
        subtitleLocArgs: List<String>, subtitleLocKey: String?, title: String?,
        titleLocArgs: List<String>, titleLocKey: String?, type: Type,
    ) : this(
        channelId = channelsId, duration = duration, image = image, link = link, message = message,
        messageArgs = messageLocArgs, messageKey = messageLocKey, subtitle = subtitle,
        subtitleArgs = subtitleLocArgs, subtitleKey = subtitleLocKey, title = title,
        titleArgs = titleLocArgs, titleKey = titleLocKey, type = type,
    )

    /**
     * These body fields copy constructor values once and sit outside the data-class equals,
     * hashCode and copy; copy rebuilds them from the new values, so copy(link = "a") gives url and
     * value "a".
     */
    @JvmField val dismissable: Boolean = isDismissable
    @JvmField val system: Boolean = isSystem
    /**
     * Same value as isSystem and system; none of the three can differ.
     */
    @JvmField val isTvRecommendation: Boolean = isSystem
    @JvmField val imageUrl: String? = image
    @JvmField val icon: Icon? = imageIcon
    @JvmField val itemId: Long? = channelId
    @JvmField val value: String? = link
    @JvmField val url: String? = link
    @JvmField val titleFallback: String? = title
    @JvmField val textFallback: String? = message
    @JvmField val textKey: String? = messageKey
    @JvmField val textArgs: List<String> = messageArgs
    @JvmField val subtitleFallback: String? = subtitle

    /**
     * Stored rows keep the name; NotificationTypeConverter turns it back into an ordinal and the
     * int constructor indexes entries with it. Renaming an entry therefore makes valueOf throw on
     * old rows, and an int outside 0 to 20 throws on lookup.
     */
    enum class Type {
        /**
         * Default type of the primary constructor.
         */
        Notification,
        Logout,
        Reboot,
        PlayChannel,
        ClearCache,
        ClearMyListCache,
        ClearRecordingsCache,
        ErrorIntent,
        Message,
        Play,
        CATCHUP_DELETED,
        CUSTOMER_RECOVERED,
        DEVICE_NEW_APP_VERSION_AVAILABLE,
        PROFILE_NEW_APP_VERSION_AVAILABLE,
        CATCHUP_NEW_MOVIE_AVAILABLE,
        INFORMATION,
        INFORMATION_WITHOUT_STORAGE,
        EPG,
        SIGNOUT,
        SYNC_STATS,
        /**
         * Highest ordinal, 20; entries added after it extend the valid int range of the row
         * constructor.
         */
        UNKNOWN,
    }
}
