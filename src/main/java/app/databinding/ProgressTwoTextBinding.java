package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressTwoTextBinding implements ViewBinding {
   public final ProviderTintedProgressBar progress;
   public final TextView subtext;
   public final TextView text;

   /**
    * After the progress bar, the first TextView becomes text and the second subtext. Swapping them
    * still compiles.
    */
   public ProgressTwoTextBinding(ProviderTintedProgressBar providerTintedProgressBar, TextView textView, TextView textView2) {
      this.progress = providerTintedProgressBar;
      this.text = textView;
      this.subtext = textView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return progress;
   }
}
