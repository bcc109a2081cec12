package app.viewmodel

import android.net.Uri
import app.model.ChannelType
import br.darkflix.darkflixplus.tv.R

/**
 * An entry of the main menu. [destination] is the route opened in the main fragment's navigation
 * host, [sectionId] names the section that the selection indicator follows.
 */
sealed class MainMenuItem(
    @JvmField val id: String,
    @JvmField val destination: String,
    @JvmField val iconRes: Int,
    @JvmField val labelRes: Int,
    @JvmField val sectionId: String,
) : ListItem {
    /** An unread badge. */
    open fun hasNewData(): Boolean = false

    /** A badge for content that has been seen already. */
    open fun hasOldData(): Boolean = false

    /** Tool entries above the sections; the menu never selects one of them by default. */
    sealed class Leaf(id: String, destination: String, iconRes: Int, labelRes: Int) :
        MainMenuItem(id, destination, iconRes, labelRes, id)

    /** Entries that lead away from the content sections; never selected by default either. */
    sealed class Branch(id: String, destination: String, iconRes: Int, labelRes: Int) :
        MainMenuItem(id, destination, iconRes, labelRes, id)

    /** [isUnread] when any notification is unread; [enableFocus] when there is any at all. */
    data class Notifications(val isUnread: Boolean, val enableFocus: Boolean) :
        Leaf("notifications", "notifications", android.R.drawable.ic_popup_reminder, R.string.label_menu_notifications) {
        override fun hasNewData() = isUnread

        override fun hasOldData() = enableFocus
    }

    data object Search :
        Leaf("search", "search", android.R.drawable.ic_menu_search, R.string.label_menu_search)

    /** The home section: the portal's home page when it has one, the app's own home otherwise. */
    data class Info(val url: String?) : MainMenuItem(
        "info",
        if (url != null) "web_view/${Uri.encode(url)}" else "home",
        android.R.drawable.ic_menu_info_details,
        R.string.label_menu_home,
        "info"
    )

    /** The channel list; a null [channelType] shows every channel. */
    data class Live(val channelType: ChannelType?, val fallbackUrl: String?) : MainMenuItem(
        "live",
        if (channelType != null) "channels?channel_type=$channelType" else "channels",
        android.R.drawable.ic_menu_slideshow,
        R.string.label_menu_live,
        "live"
    )

    data object Radios :
        MainMenuItem("radios", "radios", android.R.drawable.ic_lock_silent_mode_off, R.string.label_menu_radios, "radios")

    data object Guide :
        MainMenuItem("guide", "tv_guide", android.R.drawable.ic_menu_agenda, R.string.label_menu_guide, "guide")

    data class Recordings(val fallbackUrl: String?) :
        MainMenuItem("recordings", "recordings", android.R.drawable.ic_menu_recent_history, R.string.label_menu_recordings, "recordings")

    /** The catalogue root: genre 0 stands for no genre. */
    data class Vod(val fallbackUrl: String?) :
        MainMenuItem("vod", "vod/0", android.R.drawable.ic_media_play, R.string.label_menu_vod, "vod")

    data object AospLauncher :
        MainMenuItem("aosp_launcher", "apps", android.R.drawable.ic_menu_view, R.string.label_menu_apps, "apps")

    data object AtvLauncher :
        MainMenuItem("atv_launcher", "apps", android.R.drawable.ic_menu_view, R.string.label_menu_apps, "apps")

    data object Settings :
        Branch("settings", "account", android.R.drawable.ic_menu_preferences, R.string.label_settings)
}
