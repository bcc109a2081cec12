/*
 * Binds a KeyInterceptFrameLayout root with two text views. The constructor takes the frame first
 * and then the texts, in the order firstText, secondText, although the fields are declared in a
 * different order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.KeyInterceptFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class KeyInterceptTwoTextBinding implements ViewBinding {
   public final TextView firstText;
   public final KeyInterceptFrameLayout keyFrame;
   public final TextView secondText;

   public KeyInterceptTwoTextBinding(KeyInterceptFrameLayout keyInterceptFrameLayout, TextView textView, TextView textView2) {
      this.keyFrame = keyInterceptFrameLayout;
      this.firstText = textView;
      this.secondText = textView2;
   }

   @Override
   public View getRoot() {
      return keyFrame;
   }
}
