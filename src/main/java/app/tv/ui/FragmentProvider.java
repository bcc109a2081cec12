/*
 * Function0 that returns the fragment it was built with, letting ViewModelInitializer obtain its
 * ViewModelStoreOwner through a supplier.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

import functions.Function0;
import internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    
    public final Fragment fragment;
    
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
