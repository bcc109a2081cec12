package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the single image view of its layout; the reference is final and set only here.
 */
public final class ImageOnlyBinding implements ViewBinding {
   public final ImageView image;

   public ImageOnlyBinding(ImageView imageView) {
      this.image = imageView;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return image;
   }
}
