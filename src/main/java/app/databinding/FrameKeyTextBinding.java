/*
 * Binds a KeyInterceptFrameLayout root together with left and right FrameLayouts and a text view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.obvano.tv.views.KeyInterceptFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameKeyTextBinding implements ViewBinding {
   public final KeyInterceptFrameLayout keyFrame;
   public final FrameLayout leftFrame;
   public final FrameLayout rightFrame;
   public final TextView text;

   /**
    * The arguments come in a different order from the fields: the two frames first, then the key
    * frame that getRoot returns, then the text.
    */
   public FrameKeyTextBinding(FrameLayout frameLayout, FrameLayout frameLayout2, KeyInterceptFrameLayout keyInterceptFrameLayout, TextView textView) {
      this.leftFrame = frameLayout;
      this.rightFrame = frameLayout2;
      this.keyFrame = keyInterceptFrameLayout;
      this.text = textView;
   }

   @Override
   public View getRoot() {
      return keyFrame;
   }
}
