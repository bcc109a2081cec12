package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup the hand-written bindings use: the descendant of rootView with the given id,
 * or null.
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
