/*
 * Returns the same fragment on every call. ViewModelFactory reads it as the ViewModelStoreOwner,
 * so view models live in that fragment's store.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

public final class FragmentHolder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
