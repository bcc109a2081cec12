package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps one image and two text views, each fixed once the constructor runs.
 */
public final class ImageTwoTextBinding implements ViewBinding {
   public final ImageView image;
   public final TextView subtitle;
   public final TextView title;

   /**
    * The first TextView becomes the title and the second the subtitle. Swapping them still
    * compiles.
    */
   public ImageTwoTextBinding(ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
      this.image = imageView;
      this.title = textView;
      this.subtitle = textView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return image;
   }
}
