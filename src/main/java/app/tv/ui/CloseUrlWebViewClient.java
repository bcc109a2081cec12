package app.tv.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentKt;

public final class CloseUrlWebViewClient extends WebViewClient {
    /**
     * May be null, in which case doUpdateVisitedHistory never closes the screen.
     */
    public final String closeUrl;
    public final WebViewFragment fragment;

    public CloseUrlWebViewClient(String closeUrl, WebViewFragment fragment) {
        this.closeUrl = closeUrl;
        this.fragment = fragment;
    }

    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        String targetUrl = this.closeUrl;
        // This is a case-sensitive substring test, so the close URL matches anywhere in the new
        // address, query included. Reloads are checked as well.
        if (targetUrl == null || url == null || !StringsKt.contains(url, targetUrl, false)) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            return;
        }
        Bundle bundle = Bundle.EMPTY;
        // The result is set before the pop so that a listener for this key receives it. super is
        // not called on this path.
        FragmentKt.setFragmentResult(this.fragment, "WebViewFragment.OnRedirectToCloseUrl", bundle);
        NavHostFragment.findNavController(this.fragment).popBackStack();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            Intent intent;
            String url = request.getUrl().toString();
            // Flag 1 is Intent.URI_INTENT_SCHEME.
            if (StringsKt.startsWith(url, "intent://", false) && (intent = Intent.parseUri(url, 1)) != null) {
                // Only a fallback with an http or https scheme is loaded, in the same WebView.
                // Returning true stops the WebView from handling the intent address itself.
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (isWebUrl(fallbackUrl)) {
                    view.loadUrl(fallbackUrl);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        } catch (Throwable thrown) {
            // Intent.parseUri declares the checked URISyntaxException, and it is rethrown as it is
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent intent;
            // From API 24 the WebView calls the WebResourceRequest overload instead, so this one
            // returns false and leaves loading to the WebView.
            if (Build.VERSION.SDK_INT >= 24) {
                return false;
            }
            if (StringsKt.startsWith(url, "intent://", false) && (intent = Intent.parseUri(url, 1)) != null) {
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (isWebUrl(fallbackUrl)) {
                    view.loadUrl(fallbackUrl);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Accepts only http and https addresses as fallback pages.
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // equalsIgnoreCase accepts upper-case schemes such as HTTPS and returns false for a null
        // scheme, so a string without a scheme is rejected.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
