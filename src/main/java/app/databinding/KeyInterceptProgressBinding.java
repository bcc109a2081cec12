/*
 * Binds a KeyInterceptFrameLayout root with a progress bar and two text views. The texts keep the
 * constructor's order, the first to firstText and the second to secondText, and getRoot returns
 * the key frame.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.KeyInterceptFrameLayout;
import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class KeyInterceptProgressBinding implements ViewBinding {
   public final KeyInterceptFrameLayout keyFrame;
   public final ProviderTintedProgressBar progress;
   public final TextView firstText;
   public final TextView secondText;

   public KeyInterceptProgressBinding(KeyInterceptFrameLayout keyInterceptFrameLayout, ProviderTintedProgressBar providerTintedProgressBar, TextView textView, TextView textView2) {
      this.keyFrame = keyInterceptFrameLayout;
      this.progress = providerTintedProgressBar;
      this.firstText = textView;
      this.secondText = textView2;
   }

   @Override
   public View getRoot() {
      return keyFrame;
   }
}
