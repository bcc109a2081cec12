package me;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The shrunk name under which first-commit binding code finds a child view by id; forwards to
 * ViewBindings.
 */
public final class c_2 {

    private c_2() {
    }

    // findChildViewById
    public static <T extends View> T w(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
