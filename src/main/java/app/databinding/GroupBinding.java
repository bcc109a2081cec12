/*
 * Binds a ViewGroup root with an image and one further view, which is also exposed as
 * imageViewChannelLogo.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class GroupBinding implements ViewBinding {
   public final ViewGroup group;
   public final ImageView image;
   public final View view;
   public final View imageViewChannelLogo;

   /**
    * The third argument fills both view and imageViewChannelLogo, and both fields are typed as
    * plain View.
    */
   public GroupBinding(ViewGroup viewGroup, ImageView imageView, View view) {
      this.group = viewGroup;
      this.image = imageView;
      this.view = view;
      this.imageViewChannelLogo = view;
   }

   @Override
   public View getRoot() {
      return group;
   }
}
