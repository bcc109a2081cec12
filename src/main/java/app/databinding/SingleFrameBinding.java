/*
 * Wraps one FrameLayout, held in frame and returned as the root by getRoot, with no other views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleFrameBinding implements ViewBinding {
   public final FrameLayout frame;

   public SingleFrameBinding(FrameLayout frameLayout) {
      this.frame = frameLayout;
   }

   @Override
   public View getRoot() {
      return frame;
   }
}
