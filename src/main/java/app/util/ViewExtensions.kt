package app.util

import android.view.View
import android.widget.TextView

/** Adds [item] to [list] unless it is null. */
fun <T> addIfNotNull(list: MutableList<T>, item: T?) {
    if (item != null) list.add(item)
}

/** The address an image the server names loads from: images arrive as full URLs. */
fun String.toImageUrl(): String = this

/** Shows the text view only while it has text. */
fun TextView.updateVisibility() {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Re-reads the text just set: the view shows only while it has text. */
fun TextView.refreshText() = updateVisibility()
