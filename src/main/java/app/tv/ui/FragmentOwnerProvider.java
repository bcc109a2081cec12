/*
 * Returns the wrapped fragment itself when invoked. LoginGoogleFragment passes it so its view
 * model is kept in the fragment's own ViewModelStore.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

public final class FragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
