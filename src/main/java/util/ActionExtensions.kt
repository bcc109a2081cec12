@file:JvmName("ActionExtensions")

package util

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Action

/** Sets the action's icon from a drawable resource. */
fun Action.setIcon(context: Context, iconRes: Int) {
    icon = ContextCompat.getDrawable(context, iconRes)
}
