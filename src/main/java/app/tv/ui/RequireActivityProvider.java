/*
 * Returns the fragment's hosting activity as the ViewModelStore owner; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequireActivityProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public RequireActivityProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels.requireActivity();
    }
}
