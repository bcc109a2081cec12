package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressTextBinding implements ViewBinding {
   public final ProviderTintedProgressBar progress;
   public final TextView subtitle;
   public final TextView title;

   /**
    * The first TextView becomes title and the second subtitle. Swapping them still compiles.
    */
   public ProgressTextBinding(ProviderTintedProgressBar providerTintedProgressBar, TextView textView, TextView textView2) {
      this.progress = providerTintedProgressBar;
      this.title = textView;
      this.subtitle = textView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return progress;
   }
}
