package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressLabelBinding implements ViewBinding {
   public final ProviderTintedProgressBar progress;
   public final TextView text;

   /**
    * The progress bar comes first and the text second. Both are stored unchanged.
    */
   public ProgressLabelBinding(ProviderTintedProgressBar providerTintedProgressBar, TextView textView) {
      this.progress = providerTintedProgressBar;
      this.text = textView;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return progress;
   }
}
