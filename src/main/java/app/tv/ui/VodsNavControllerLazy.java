package app.tv.ui;

import eu.obvano.tv.fragments.VodsFragment;
import extensions.NavUtils;
import functions.Function0;
import internal.Lambda;

public final class VodsNavControllerLazy extends Lambda implements Function0 {
    public final VodsFragment fragment;

    public VodsNavControllerLazy(VodsFragment vodsFragment) {
        super(0);
        this.fragment = vodsFragment;
    }

    @Override
    public final Object invoke() {
        // Yields null when w() is null, so callers must cope with having no nav controller.
        androidx.fragment.app.q_2 activity = this.fragment.w();
        return activity != null ? NavUtils.findActivityNavController(activity) : null;
    }
}
