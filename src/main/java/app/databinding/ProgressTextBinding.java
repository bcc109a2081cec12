package app.databinding;

import android.widget.TextView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import q2.a_2;

public final class ProgressTextBinding implements a_2 {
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
}
