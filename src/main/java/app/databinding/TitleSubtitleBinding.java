package app.databinding;

import android.widget.TextView;

import q2.a_2;

public final class TitleSubtitleBinding implements a_2 {
   public final TextView subtitle;
   public final TextView title;

   /**
    * The first TextView is the title and the second the subtitle. The order is positional.
    */
   public TitleSubtitleBinding(TextView textView, TextView textView2) {
      this.title = textView;
      this.subtitle = textView2;
   }
}
