/*
 * Holds the views of a details card whose poster sits in a nested ImageHolderBinding, along with a
 * logo, three icons, overlay and shadow views, a progress bar and three text views. Five of these
 * are also exposed under a second name, and the root is taken from the poster holder rather than
 * from a view of this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class DetailsCardBinding implements ViewBinding {
   public final TextView description;
   public final AppCompatImageView firstIcon;
   public final ImageView logo;
   public final View overlay;
   public final ImageHolderBinding posterHolder;
   public final ProviderTintedProgressBar progress;
   public final AppCompatImageView secondIcon;
   public final View shadow;
   public final TextView subtitle;
   public final AppCompatImageView thirdIcon;
   public final TextView title;
   public final ImageHolderBinding badgeItemLocked;
   public final ImageView imageViewChannelLogo;
   public final AppCompatImageView imageViewIsInFavorites;
   public final AppCompatImageView imageViewChannelPinProtected;
   public final AppCompatImageView imageViewRadio;

   /**
    * The aliases follow argument order: badgeItemLocked is posterHolder, imageViewChannelLogo is
    * logo, and imageViewIsInFavorites, imageViewChannelPinProtected and imageViewRadio are
    * firstIcon, secondIcon and thirdIcon in that order, so reordering the icon arguments shifts
    * both names together.
    */
   public DetailsCardBinding(ImageHolderBinding imageHolderBinding, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, FrameLayout frameLayout, View view, View view2, ProviderTintedProgressBar providerTintedProgressBar, TextView textView, TextView textView2, TextView textView3) {
      this.posterHolder = imageHolderBinding;
      this.logo = imageView;
      this.firstIcon = appCompatImageView;
      this.secondIcon = appCompatImageView2;
      this.thirdIcon = appCompatImageView3;
      this.overlay = view;
      this.shadow = view2;
      this.progress = providerTintedProgressBar;
      this.title = textView;
      this.subtitle = textView2;
      this.description = textView3;
      this.badgeItemLocked = imageHolderBinding;
      this.imageViewChannelLogo = imageView;
      this.imageViewIsInFavorites = appCompatImageView;
      this.imageViewChannelPinProtected = appCompatImageView2;
      this.imageViewRadio = appCompatImageView3;
   }

   // The binding keeps no view of its own for the layout's root; its root is the held binding's.
   @Override
   public View getRoot() {
      // Delegates to posterHolder, so the root is the ImageView held inside that binding.
      return posterHolder.getRoot();
   }
}
