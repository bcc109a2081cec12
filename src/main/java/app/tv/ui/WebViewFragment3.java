/*
 * Plays an embedded video page in a WebView, building the URL from the pornhub_id argument. The
 * page runs with JavaScript, DOM storage and media playback allowed without a user gesture.
 * Navigation to any URL outside the embed pattern is blocked. One second after each page finishes
 * loading, reloadTask sends a synthetic tap to the centre of the root view, and onStop removes any
 * pending tap. Views are reached through a lifecycle-bound view-binding delegate built from
 * ViewBindingFactory.
 */
package app.tv.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import analytics.Screen;

import app.databinding.WebViewBinding;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import java.util.Objects;
import androidx.core.content.ContextCompat;

public final class WebViewFragment3 extends BaseLoginFragment {
    /**
     * Holds the property reference that the binding delegate needs as its getValue key; it is
     * filled in by the static block.
     */
    public static final kotlin.reflect.KProperty<Object>[] viewBindingProperties;
    public final LifecycleViewBindingProperty viewBindingDelegate = (LifecycleViewBindingProperty) by.kirich1409.viewbindingdelegate.FragmentViewBindings.viewBindingFragment(this, new ViewBindingFactory());
    public final Screen.PornhubWebView screenType = Screen.PornhubWebView.INSTANCE;
    public final Runnable reloadTask = () -> {
        // Fakes a tap at the center of the root view: down now, up 100 ms later.
        View root = getViewBinding8().root;
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP, both at the view's centre, for
        // example (960, 540) on a 1920×1080 root. The two events are dispatched back to back, and
        // only their timestamps differ.
        root.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, ((float) root.getWidth()) * 0.5f, ((float) root.getHeight()) * 0.5f, 0));
        long upTime = SystemClock.uptimeMillis() + 100;
        root.dispatchTouchEvent(MotionEvent.obtain(upTime, SystemClock.uptimeMillis() + 100, 1, ((float) root.getWidth()) * 0.5f, ((float) root.getHeight()) * 0.5f, 0));
    };

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_webview, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Gives the WebView focus each time the fragment starts, so remote key events reach the
        // page.
        getViewBinding8().webView.requestFocus();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels a tap still pending from onPageFinished, so none fires after the fragment stops.
        getViewBinding8().webView.removeCallbacks(this.reloadTask);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onViewCreated(View view, Bundle bundle) {
        String pornhubId = requireArguments().getString("pornhub_id");
        // A missing pornhub_id argument throws NullPointerException here, before anything loads.
        Objects.requireNonNull(pornhubId);
        String str = "https://www.pornhub.com/embed/" + pornhubId;
        WebView webView = getViewBinding8().webView;
        webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.background));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            // Only pages of the embedded player may load inside the view.
            public final kotlin.text.Regex regex = new kotlin.text.Regex("(http|https)://(\\w+).pornhub.com/embed/([\\w\\W]+)");

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView2, WebResourceRequest webResourceRequest) {
                String uri = webResourceRequest.getUrl().toString();
                // Returning true stops the WebView from loading the URL, so only matching URLs
                // load.
                return !this.regex.matches(uri);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView2, String str2) {
                // Same test for the older string-based callback, used on platforms that do not
                // call the request overload.
                return !this.regex.matches(str2);
            }

            @Override
            public void onPageFinished(WebView webView2, String str2) {
                // Runs after every finished page, including redirects within the embed pattern,
                // each one scheduling its own tap one second later.
                webView2.postDelayed(WebViewFragment3.this.reloadTask, 1000);
            }
        });
        webView.loadUrl(str);
    }

    @Override
    public final Screen getScreen() {
        return this.screenType;
    }

    /**
     * Returns the binding through the delegate, which ties it to the view lifecycle, so it is only
     * valid while the view exists.
     */
    public final WebViewBinding getViewBinding8() {
        kotlin.reflect.KProperty<Object> kProperty = viewBindingProperties[0];
        return (WebViewBinding) this.viewBindingDelegate.getValue(this, kProperty);
    }

    static {
        kotlin.reflect.KProperty<Object>[] kPropertyArr = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl nVar = new kotlin.jvm.internal.PropertyReference1Impl(WebViewFragment3.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentWebviewBinding;", 0);
        kPropertyArr[0] = nVar;
        viewBindingProperties = kPropertyArr;
    }

    private static final class ViewBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public final Object invoke(Object o) {
            Fragment fragment = (Fragment) o;
            // Binds to the fragment's existing view, so it must run after onCreateView has
            // returned one.
            return WebViewBinding.bind(fragment.requireView());
        }

        public ViewBindingFactory() {
            super(1);
        }
    }
}
