package app.tv.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * A fragment's context, looked up each time it is used: leanback builds a guided step's stylists
 * in the fragment's constructor, before the fragment is attached to a context.
 */
final class FragmentContext extends ContextWrapper {
    private final Fragment fragment;

    FragmentContext(Fragment fragment) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    public Context getBaseContext() {
        return fragment.requireContext();
    }

    @Override
    public Resources getResources() {
        return fragment.requireContext().getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        return fragment.requireContext().getTheme();
    }
}
