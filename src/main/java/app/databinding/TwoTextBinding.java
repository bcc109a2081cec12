package app.databinding;

import android.view.View;
import android.widget.TextView;

import q2.a_2;

public final class TwoTextBinding implements a_2 {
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
