package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
   public final ImageView firstImage;
   public final ImageView secondImage;

   /**
    * The first argument is firstImage and the second secondImage. Swapping them still compiles.
    */
   public ImagePairBinding(ImageView imageView, ImageView imageView2) {
      this.firstImage = imageView;
      this.secondImage = imageView2;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return firstImage;
   }
}
