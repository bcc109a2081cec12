package app.databinding;

import android.widget.TextView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import q2.a_2;

public final class ProgressTextsBinding implements a_2 {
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
}
