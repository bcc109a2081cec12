package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
   public final TextView firstText;
   public final TextView secondText;

   /**
    * The first argument becomes firstText and the second secondText. Swapping them still compiles.
    */
   public TwoTextBinding(TextView textView, TextView textView2) {
      this.firstText = textView;
      this.secondText = textView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return firstText;
   }
}
