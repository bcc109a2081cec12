/*
 * Zero-argument Kotlin function that looks up the fragment's NavController anew on each invoke;
 * the lookup throws if the fragment has no navigation host.
 */
package app.tv.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class NavControllerProvider extends Lambda implements Function0 {
    public final BaseLoginFragment fragment;

    public NavControllerProvider(BaseLoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return NavHostFragment.findNavController(this.fragment);
    }
}
