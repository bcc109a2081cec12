/*
 * Stand-in for androidx.leanback.preference.LeanbackSettingsFragmentCompat (artifact
 * androidx.leanback:leanback-preference), which no registry here serves. Only the members the app
 * calls or overrides. A fragment whose view is one pane for preference fragments: the first screen
 * is asked for when the view is first made, every further screen is put in the pane on the child
 * back stack, and the Back key pops that stack. Nested screens and fragments reach the subclass's
 * onPreferenceStartScreen / onPreferenceStartFragment, because androidx.preference looks for these
 * callbacks among the parent fragments.
 */
package androidx.leanback.preference;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private static final String PREFERENCE_FRAGMENT_TAG =
            "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RootView root = new RootView(inflater.getContext());
        root.setId(androidx.preference.R.id.preferences_detail);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored fragment gets its screens back from the child fragment manager.
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Called when the first preference screen is to be shown; put it in with startPreferenceFragment. */
    public abstract void onPreferenceStartInitialScreen();

    /** Shows the fragment in the pane; any fragment already there goes on the back stack. */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment previous = getChildFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG);
        if (previous != null) {
            transaction.addToBackStack(null)
                    .replace(androidx.preference.R.id.preferences_detail, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(androidx.preference.R.id.preferences_detail, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    /** The pane; Back, when released inside it, returns to the previous screen while there is one. */
    private final class RootView extends FrameLayout {
        RootView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                    && isAdded() && getChildFragmentManager().popBackStackImmediate()) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
