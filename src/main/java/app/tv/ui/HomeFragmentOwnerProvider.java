package app.tv.ui;

import eu.obvano.tv.fragments.HomeFragment;

public final class HomeFragmentOwnerProvider extends se.j_2 implements re.a_2 {
    public final HomeFragment fragment;

    public HomeFragmentOwnerProvider(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object r() {
        // Returns null instead of throwing when the fragment has no activity.
        androidx.fragment.app.q_2 activity = this.fragment.w();
        if (activity != null) {
            return r9.b_2.C(activity);
        }
        return null;
    }
}
