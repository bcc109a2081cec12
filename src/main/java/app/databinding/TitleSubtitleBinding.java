package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
   public final TextView subtitle;
   public final TextView title;

   /**
    * The first TextView is the title and the second the subtitle. The order is positional.
    */
   public TitleSubtitleBinding(TextView textView, TextView textView2) {
      this.title = textView;
      this.subtitle = textView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return title;
   }
}
