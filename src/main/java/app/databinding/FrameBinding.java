/*
 * Wraps a single FrameLayout, which is both the only field and the root that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
   public final FrameLayout frame;

   public FrameBinding(FrameLayout frameLayout) {
      this.frame = frameLayout;
   }

   @Override
   public View getRoot() {
      return frame;
   }
}
