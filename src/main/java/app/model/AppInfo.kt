package app.model

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable

/** An installed app that can be launched: its launcher activity, icon and label. */
data class AppInfo(
    @JvmField val activityInfo: ActivityInfo,
    @JvmField val icon: Drawable?,
    @JvmField val label: String,
) {
    @JvmField val info: ActivityInfo = activityInfo
}
