package helpers

import android.view.View
import androidx.viewbinding.ViewBindings

/** The descendant of [rootView] with the id [id], or null; the lookup view bindings use. */
fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
