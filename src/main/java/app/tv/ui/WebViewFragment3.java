package app.tv.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import analytics.Screen;

import app.databinding.WebViewBinding;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import java.util.Objects;

/**
 * Web view that plays one embedded video, identified by the "pornhub_id" argument.
 */
public final class WebViewFragment3 extends BaseLoginFragment {
    public static final ye.e_2<Object>[] viewBindingProperties;
    public final LifecycleViewBindingProperty viewBindingDelegate = me.c_2.n0(this, new ViewBindingFactory());
    public final Screen.PornhubWebView screenType = Screen.PornhubWebView.INSTANCE;
    /**
     * Scheduled after every finished page and removed in m0, so it cannot run after the fragment
     * has left that state.
     */
    public final androidx.activity.b_2 reloadTask = new androidx.activity.b_2(this, 29);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_webview, viewGroup, false);
    }

    @Override
    public final void l0() {
        super.l0();
        getViewBinding8().webView.requestFocus();
    }

    @Override
    public final void m0() {
        super.m0();
        getViewBinding8().webView.removeCallbacks(this.reloadTask);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onViewCreated(View view, Bundle bundle) {
        String pornhubId = E0().getString("pornhub_id");
        // A missing argument fails here rather than loading an embed URL with "null" in it.
        Objects.requireNonNull(pornhubId);
        String str = "https://www.pornhub.com/embed/" + pornhubId;
        WebView webView = getViewBinding8().webView;
        webView.setBackgroundColor(a0.b_2.b(webView.getContext(), R.color.background));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the embedded media start without a key press.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            // Only pages of the embedded player may load inside the view.
            public final af.d regex = new af.d("(http|https)://(\\w+).pornhub.com/embed/([\\w\\W]+)");

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView2, WebResourceRequest webResourceRequest) {
                String uri = webResourceRequest.getUrl().toString();
                // true cancels the navigation. Matching URLs load in place; any other URL is
                // neither loaded nor handed elsewhere.
                return !this.regex.a(uri);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView2, String str2) {
                return !this.regex.a(str2);
            }

            @Override
            public void onPageFinished(WebView webView2, String str2) {
                // Each finished page queues another run one second later, including pages loaded
                // after the first.
                webView2.postDelayed(WebViewFragment3.this.reloadTask, 1000);
            }
        });
        webView.loadUrl(str);
    }

    @Override
    public final Screen getScreen() {
        return this.screenType;
    }

    public final WebViewBinding getViewBinding8() {
        ye.e_2<Object> kProperty = viewBindingProperties[0];
        return (WebViewBinding) this.viewBindingDelegate.a(this, kProperty);
    }

    static {
        ye.e_2<Object>[] kPropertyArr = new ye.e_2[1];
        // Used only as the key passed to the binding delegate.
        se.n nVar = new se.n(WebViewFragment3.class, "getViewBinding()Leu/obvano/tv/databinding/FragmentWebviewBinding;");
        kPropertyArr[0] = nVar;
        viewBindingProperties = kPropertyArr;
    }

    private static final class ViewBindingFactory extends se.j_2 implements re.l_2 {
        @Override
        public final Object b(Object o) {
            Fragment fragment = (Fragment) o;
            return WebViewBinding.bind(fragment.G0());
        }

        public ViewBindingFactory() {
            super(1);
        }
    }
}
