package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a nested image holder binding with a separate image view.
 */
public final class HolderImageBinding implements ViewBinding {
   public final ImageHolderBinding holder;
   public final ImageView image;
   public final ImageHolderBinding badgeItemLocked;
   public final ImageView imageViewChannelLogo;

   public HolderImageBinding(ImageHolderBinding imageHolderBinding, ImageView imageView) {
      this.holder = imageHolderBinding;
      this.image = imageView;
      this.badgeItemLocked = imageHolderBinding;
      this.imageViewChannelLogo = imageView;
   }

   // The binding keeps no view of its own for the layout's root; its root is the held binding's.
   @Override
   public View getRoot() {
      return holder.getRoot();
   }
}
