package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import q2.a_2;

/**
 * Holds one FrameLayout reference that cannot be reassigned after construction.
 */
public final class FrameBinding implements a_2 {
   public final FrameLayout frame;

   public FrameBinding(FrameLayout frameLayout) {
      this.frame = frameLayout;
   }

   @Override
   public View getRoot() {
      return frame;
   }
}
