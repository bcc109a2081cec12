/*
 * Returns the navigation controller of the home fragment's activity each time it is invoked, or
 * null while the fragment is not attached.
 */
package app.tv.ui;

import eu.obvano.tv.fragments.HomeFragment;
import androidx.fragment.app.FragmentActivity;

public final class HomeFragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeFragment fragment;

    public HomeFragmentOwnerProvider(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is null before attach and after detach, so null is returned here instead of
        // an exception being thrown.
        if (activity != null) {
            return app.navigation.NavUtils.findActivityNavController(activity);
        }
        return null;
    }
}
