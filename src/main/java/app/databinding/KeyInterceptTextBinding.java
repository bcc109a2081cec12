package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.KeyInterceptFrameLayout;

import q2.a_2;

/**
 * Pairs a key-intercepting frame with one text label, both fixed at construction.
 */
public final class KeyInterceptTextBinding implements a_2 {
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
