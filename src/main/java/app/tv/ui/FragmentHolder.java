package app.tv.ui;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment itself as the ViewModelStoreOwner. The view model therefore belongs to this
 * fragment and not to its activity.
 */
public final class FragmentHolder extends se.j_2 implements re.a_2 {

    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object r() {
        return fragment;
    }
}
