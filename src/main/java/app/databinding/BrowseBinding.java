/*
 * Wraps one BrowseFrameLayout as a view binding; the frame is both the only field and the root
 * that getRoot returns.
 */
package app.databinding;

import android.view.View;
import androidx.leanback.widget.BrowseFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class BrowseBinding implements ViewBinding {
   public final BrowseFrameLayout browseFrame;

   public BrowseBinding(BrowseFrameLayout browseFrameLayout) {
      this.browseFrame = browseFrameLayout;
   }

   @Override
   public View getRoot() {
      return browseFrame;
   }
}
