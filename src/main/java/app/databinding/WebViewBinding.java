/*
 * Binds a WebView, optionally inside a FrameLayout root; bind looks up the WebView inside a given
 * view and pairs it with that view as the root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import br.darkflix.darkflixplus.tv.R;

import utils.AppUtilsKt;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
   public final WebView webView;
   public final FrameLayout root;

   public WebViewBinding(WebView webView) {
      this.webView = webView;
      // With no frame, getRoot falls back to the WebView itself.
      this.root = null;
   }

   public WebViewBinding(FrameLayout root, WebView webView) {
      this.root = root;
      this.webView = webView;
   }

   public static WebViewBinding bind(View view) {
      // If no child with R.id.webView is found, bind ends in a NullPointerException that names the
      // resource.
      WebView webView = (WebView)AppUtilsKt.findChildViewById(view, R.id.webView);
      if (webView == null) {
         String resourceName = view.getResources().getResourceName(R.id.webView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The root must be a FrameLayout
      FrameLayout root = (FrameLayout)view;
      return new WebViewBinding(root, webView);
   }

   @Override
   public View getRoot() {
      // Returns the FrameLayout when bind or the two-argument constructor supplied one, and
      // otherwise the WebView.
      return root != null ? root : webView;
   }
}
