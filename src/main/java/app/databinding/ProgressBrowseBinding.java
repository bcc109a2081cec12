/*
 * Binds a BrowseFrameLayout root together with a progress bar and two text views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBrowseBinding implements ViewBinding {
   public final BrowseFrameLayout browse;
   public final ProviderTintedProgressBar progress;
   public final TextView subtext;
   public final TextView text;

   /**
    * Takes the progress bar first, although the browse frame is the root that getRoot returns;
    * text and subtext follow in that order.
    */
   public ProgressBrowseBinding(ProviderTintedProgressBar providerTintedProgressBar, BrowseFrameLayout browseFrameLayout, TextView textView, TextView textView2) {
      this.progress = providerTintedProgressBar;
      this.browse = browseFrameLayout;
      this.text = textView;
      this.subtext = textView2;
   }

   @Override
   public View getRoot() {
      return browse;
   }
}
