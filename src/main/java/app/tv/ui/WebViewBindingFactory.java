/*
 * One-argument Kotlin function that binds WebViewBinding to a fragment's root view; requireView
 * throws IllegalStateException when the fragment has no view.
 */
package app.tv.ui;

import androidx.fragment.app.Fragment;

import app.databinding.WebViewBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebViewBindingFactory extends Lambda implements Function1 {

    public WebViewBindingFactory() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        Fragment fragment = (Fragment) argument;
        return WebViewBinding.bind(fragment.requireView());
    }
}
