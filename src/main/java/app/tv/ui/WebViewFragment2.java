/*
 * Plays an embedded video page in a WebView, building the address from a fixed prefix and an id
 * read from the fragment arguments. JavaScript, DOM storage and playback without a user gesture
 * are enabled. The two clients share reloadRunnable: PlaybackWatchdogClient reposts it 7 s after
 * every page finish, and VideoReadyChromeClient, on the first console message reporting that
 * playback can start, reposts it 1 s out instead. onPause removes any pending post, and every link
 * navigation is blocked so the page stays in place.
 */
package app.tv.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Screen;
import app.databinding.WebViewBinding;
import kotlin.reflect.KProperty;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import internal.Intrinsics;
import internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import internal.Reflection;

import functions.Function1;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class WebViewFragment2 extends BaseLoginFragment {

    public static final KProperty<Object>[] viewBindingProperties;
    public final LifecycleViewBindingProperty viewBinding = (LifecycleViewBindingProperty) FragmentViewBindings.viewBindingFragment(this, new WebViewBindingFactory());
    public final Screen.XvideosWebView screen = Screen.XvideosWebView.INSTANCE;
    /**
     * Shared by both clients, which post it on the WebView; only one copy is ever pending, because
     * each post first removes the previous one.
     */
    public final ActionRunnable reloadRunnable = new ActionRunnable(this, 3);

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl fragmentProp = new PropertyReference1Impl(WebViewFragment2.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentWebviewBinding;", 0);
        Reflection.property1(fragmentProp);

        kPropertyArr[0] = fragmentProp;
        viewBindingProperties = kPropertyArr;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Focus moves to the WebView on each start so key input reaches the page.
        getViewBinding().webView.requestFocus();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Drops any pending post so it does not run while paused; it is posted again only by a
        // later page finish or a matching console message.
        getViewBinding().webView.removeCallbacks(this.reloadRunnable);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        String xvideosId = requireArguments().getString("xvideos_id");
        // The argument is required; if it is missing, checkNotNull throws before anything is
        // loaded.
        Intrinsics.checkNotNull(xvideosId);
        String embedUrl = "https://www.xvideos.com/embedframe/".concat(xvideosId);

        WebView webView = getViewBinding().webView;
        // Sets the app background colour, which shows before the page draws.
        webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.background));
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Lets the video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new VideoReadyChromeClient(webView, this));
        webView.setWebViewClient(new PlaybackWatchdogClient(webView, this));
        webView.loadUrl(embedUrl);
    }

    @Override
    public final Screen getScreen() {
        return screen;
    }

    public final WebViewBinding getViewBinding() {
        return (WebViewBinding) viewBinding.getValue(this, viewBindingProperties[0]);
    }

    public static final class VideoReadyChromeClient extends WebChromeClient {
        /**
         * Set once and never reset, so only the first matching message reschedules the runnable.
         */
        public boolean canPlayReported;
        public final WebView webView;
        public final WebViewFragment2 fragment;

        public VideoReadyChromeClient(@NonNull WebView webView, @NonNull WebViewFragment2 fragment) {
            super();

            this.webView = webView;
            this.fragment = fragment;
        }

        @Override
        public final boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");

            String message = consoleMessage.message();
            // The match is a case-sensitive substring test; a null message is skipped.
            if (!this.canPlayReported && message != null && StringsKt.contains(message, "VideoEvent: Can Play at 0", false)) {
                this.canPlayReported = true;

                WebView webView = this.webView;

                ActionRunnable reloadRunnable = this.fragment.reloadRunnable;
                // Removing first ensures the 1 s post replaces, rather than adds to, a 7 s one
                // already pending from onPageFinished.
                webView.removeCallbacks(reloadRunnable);
                webView.postDelayed(reloadRunnable, 1000L);
            }
            return super.onConsoleMessage(consoleMessage);
        }
    }

    public static final class PlaybackWatchdogClient extends WebViewClient {
        public final WebView webView;
        public final WebViewFragment2 fragment;

        public PlaybackWatchdogClient(@NonNull WebView webView, @NonNull WebViewFragment2 fragment) {
            super();

            this.webView = webView;
            this.fragment = fragment;
        }

        @Override
        public final void onPageFinished(@NonNull WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");

            ActionRunnable reloadRunnable = fragment.reloadRunnable;
            webView.removeCallbacks(reloadRunnable);
            // Each page finish restarts the 7 s countdown, so a later finish replaces the earlier
            // post.
            webView.postDelayed(reloadRunnable, 7000L);
        }

        // Navigation away from the embedded player is blocked.
        @Override
        public final boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            return true;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            // Returning true tells the WebView not to load the address.
            return true;
        }
    }

    public static final class WebViewBindingFactory extends Lambda<WebViewBinding> implements Function1<WebViewFragment2, WebViewBinding> {
        public WebViewBindingFactory() {
            super(1);
        }

        @NonNull
        @Override
        public WebViewBinding invoke(@NonNull WebViewFragment2 fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // Binds the WebView layout from the fragment's current view; requireView throws if
            // there is none.
            return WebViewBinding.bind(fragment.requireView());
        }
    }
}
