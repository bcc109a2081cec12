/*
 * Returns the fragment itself, making it the ViewModelStore owner so that view models resolved
 * with it are scoped to that fragment.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelfFragmentProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModel;

    public SelfFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModel;
    }
}
