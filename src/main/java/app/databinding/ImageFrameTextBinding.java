package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds an image and a text view. Neither can be reassigned after construction.
 */
public final class ImageFrameTextBinding implements ViewBinding {
   public final ImageView image;
   public final TextView text;

   public ImageFrameTextBinding(ImageView imageView, FrameLayout frameLayout, TextView textView) {
      this.image = imageView;
      this.text = textView;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return image;
   }
}
