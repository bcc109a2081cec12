/*
 * Wraps one ImageView, stored under both rootView and root. getRoot returns it typed as ImageView,
 * so callers get the image without a cast.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageHolderBinding implements ViewBinding {
   public final ImageView rootView;
   public final ImageView root;

   public ImageHolderBinding(ImageView imageView, int variant) {
      this.rootView = imageView;
      this.root = imageView;
   }

   public final ImageView getRoot() {
      return this.rootView;
   }
}
