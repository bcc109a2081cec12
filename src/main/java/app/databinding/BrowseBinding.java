package app.databinding;

import android.view.View;
import androidx.leanback.widget.BrowseFrameLayout;

import q2.a_2;

/**
 * Wraps a single leanback BrowseFrameLayout, fixed once constructed.
 */
public final class BrowseBinding implements a_2 {
   public final BrowseFrameLayout browseFrame;

   public BrowseBinding(BrowseFrameLayout browseFrameLayout) {
      this.browseFrame = browseFrameLayout;
   }

   @Override
   public View getRoot() {
      return browseFrame;
   }
}
