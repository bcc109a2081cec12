/*
 * Shows a WebView that loads the url argument and leaves the screen once navigation reaches the
 * optional close_url argument. onCreateView inflates the layout, onViewCreated configures the
 * WebView and starts loading, and onStart moves focus to it. The binding is fetched through a
 * lifecycle-aware delegate built with WebViewBindingFactory and keyed by properties[0].
 */
package app.tv.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import analytics.Screen;
import br.darkflix.darkflixplus.tv.R;
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;
import app.databinding.WebViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class WebViewFragment extends BaseLoginFragment {
    /**
     * Holds the one KProperty that the binding delegate's getValue calls need.
     */
    public static final KProperty<Object>[] properties;
    public final LifecycleViewBindingProperty viewBinding$delegate = (LifecycleViewBindingProperty) FragmentViewBindings.viewBindingFragment(this, new WebViewBindingFactory());
    /**
     * Returned by getScreen as this screen's identity.
     */
    public final Screen.WebView2 transitionType = Screen.WebView2.INSTANCE;

    static {
        KProperty[] delegatedProperties = new KProperty[1];
        PropertyReference1Impl viewBindingReference = new PropertyReference1Impl(WebViewFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentWebviewBinding;", 0);
        delegatedProperties[0] = viewBindingReference;
        properties = delegatedProperties;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_webview, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Focus is requested on every start, so key presses go to the page again after returning
        // from another screen.
        KProperty<Object> property = properties[0];
        ((WebViewBinding) this.viewBinding$delegate.getValue(this, property)).webView.requestFocus();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onViewCreated(View view, Bundle bundle) {
        String urlToOpen = requireArguments().getString("url");
        // url is required, and checkNotNull throws NullPointerException when the argument is
        // absent.
        Intrinsics.checkNotNull(urlToOpen);
        // close_url may be absent, in which case CloseUrlWebViewClient never closes the screen.
        String closeUrl = requireArguments().getString("close_url");
        KProperty<Object> property = properties[0];
        WebView webView = ((WebViewBinding) this.viewBinding$delegate.getValue(this, property)).webView;
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The client is set before loadUrl so that the first load's redirects are also checked for
        // the close URL and intent fallbacks.
        webView.setWebViewClient(new CloseUrlWebViewClient(closeUrl, this));
        webView.loadUrl(urlToOpen);
    }

    @Override
    public final Screen getScreen() {
        return this.transitionType;
    }
}
