/*
 * Binds a KeyInterceptFrameLayout, which getRoot returns, with a single text view exposed as
 * label; both are final and are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.KeyInterceptFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class KeyInterceptTextBinding implements ViewBinding {
   public final KeyInterceptFrameLayout keyFrame;
   public final TextView label;

   public KeyInterceptTextBinding(KeyInterceptFrameLayout keyInterceptFrameLayout, TextView textView) {
      this.keyFrame = keyInterceptFrameLayout;
      this.label = textView;
   }

   @Override
   public View getRoot() {
      return keyFrame;
   }
}
