/*
 * Binds a ConstraintLayout root together with an image, a progress bar and a text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
   public final ConstraintLayout container;
   public final ImageView image;
   public final ProviderTintedProgressBar progress;
   public final TextView text;

   /**
    * The ConstraintLayout comes third in the argument list yet is the view getRoot returns; image,
    * progress and text keep their argument order around it.
    */
   public ProgressCardBinding(ImageView imageView, ProviderTintedProgressBar providerTintedProgressBar, ConstraintLayout constraintLayout, TextView textView) {
      this.image = imageView;
      this.progress = providerTintedProgressBar;
      this.container = constraintLayout;
      this.text = textView;
   }

   @Override
   public View getRoot() {
      return container;
   }
}
