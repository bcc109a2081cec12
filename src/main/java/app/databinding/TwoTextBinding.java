package app.databinding;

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
}
