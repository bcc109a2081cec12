package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The descendant of [rootView] with the id [id], or null; the lookup view bindings use. */
fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

/** The address an image the server names loads from: images arrive as full URLs, used as they are. */
fun resolveUrl(value: String): String = value
