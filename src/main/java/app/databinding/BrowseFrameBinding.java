package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class BrowseFrameBinding implements ViewBinding {
   public final BrowseFrameLayout browseFrame;
   public final FrameLayout leftFrame;
   public final FrameLayout rightFrame;
   // The menu frame (leftFrame) and the content frame (rightFrame) under the names the focus and
   // back-press handlers of MainFragment read them by.
   public final FrameLayout menu;
   public final FrameLayout menuContainer;
   public final FrameLayout content;
   public final FrameLayout contentContainer;

   /**
    * The first FrameLayout argument becomes leftFrame and the second rightFrame. Swapping them
    * still compiles silently.
    */
   public BrowseFrameBinding(BrowseFrameLayout browseFrameLayout, FrameLayout frameLayout, FrameLayout frameLayout2) {
      this.browseFrame = browseFrameLayout;
      this.leftFrame = frameLayout;
      this.rightFrame = frameLayout2;
      this.menu = frameLayout;
      this.menuContainer = frameLayout;
      this.content = frameLayout2;
      this.contentContainer = frameLayout2;
   }

   @Override
   public View getRoot() {
      return browseFrame;
   }
}
