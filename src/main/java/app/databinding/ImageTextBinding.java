package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   public final ImageView image;
   public final TextView text;

   /**
    * Argument order is image first, then text. Both are stored unchanged.
    */
   public ImageTextBinding(ImageView imageView, TextView textView) {
      this.image = imageView;
      this.text = textView;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return image;
   }
}
