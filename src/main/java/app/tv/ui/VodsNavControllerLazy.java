/*
 * Supplies, on demand, the activity-level navigation controller for the given VodsFragment. It
 * yields null while that fragment is not attached to an activity.
 */
package app.tv.ui;

import eu.obvano.tv.fragments.VodsFragment;
import extensions.NavUtils;
import functions.Function0;
import internal.Lambda;
import androidx.fragment.app.FragmentActivity;

public final class VodsNavControllerLazy extends Lambda implements Function0 {
    public final VodsFragment fragment;

    public VodsNavControllerLazy(VodsFragment vodsFragment) {
        super(0);
        this.fragment = vodsFragment;
    }

    @Override
    public final Object invoke() {
        // The activity is read on each invoke rather than at construction, so the result reflects
        // attachment at call time.
        FragmentActivity activity = this.fragment.getActivity();
        return activity != null ? NavUtils.findActivityNavController(activity) : null;
    }
}
