package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressTextsBinding implements ViewBinding {
   public final TextView firstText;
   public final ProviderTintedProgressBar progress;
   public final TextView secondText;

   /**
    * The progress bar comes first. The first TextView is then firstText and the second secondText.
    */
   public ProgressTextsBinding(ProviderTintedProgressBar providerTintedProgressBar, TextView textView, TextView textView2) {
      this.progress = providerTintedProgressBar;
      this.firstText = textView;
      this.secondText = textView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return progress;
   }
}
