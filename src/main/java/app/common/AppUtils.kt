package app.common

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt

/** The descendant of [rootView] with the id [id], or null; the lookup view bindings use. */
fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

/** The address a channel logo loads from: the server sends logos as full URLs, used as they are. */
fun channelLogoUrl(logo: String): String = logo

/** The address a channel logo thumbnail loads from; the same full URL as [channelLogoUrl]. */
fun channelLogoThumbUrl(logo: String): String = logo

/** The address an image the server names loads from: images arrive as full URLs. */
fun imageUrl(path: String): String = path

/** Adds [item] to [list] unless it is null. */
fun <T> addIfNotNull(list: MutableList<T>, item: T?) {
    if (item != null) list.add(item)
}

/** Hides the view when its text is null or empty and shows it otherwise. */
fun hideIfEmpty(textView: TextView) {
    textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Same as [hideIfEmpty]: the text view shows only with text. */
fun updateTextVisibility(textView: TextView) = hideIfEmpty(textView)

/** A percentage rounded to the nearest whole number. */
fun toPercent(value: Float): Int = value.roundToInt()
