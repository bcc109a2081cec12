/*
 * Holds the views of a card layout, built from nine views passed to the constructor. Several of
 * those views are also published under a second field name, so code reading either name gets the
 * same instance. The root comes from the nested ImageHolderBinding rather than from a view this
 * binding holds directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
   public final AppCompatImageView badge;
   public final TextView descriptionText;
   public final TextView footerText;
   public final AppCompatImageView icon;
   public final ImageView image;
   public final ImageHolderBinding holder;
   public final ProviderTintedProgressBar progress;
   public final TextView subtitleText;
   public final TextView titleText;
   public final ImageHolderBinding badgeItemLocked;
   public final ImageView imageViewChannelLogo;
   public final AppCompatImageView imageViewChannelPinProtected;
   public final AppCompatImageView imageViewRadio;
   public final TextView textViewNowPlaying;

   /**
    * Each alias pairs with one argument: holder and badgeItemLocked share the ImageHolderBinding,
    * image and imageViewChannelLogo the ImageView, icon and imageViewChannelPinProtected the first
    * AppCompatImageView, badge and imageViewRadio the second, and footerText and
    * textViewNowPlaying the fourth TextView.
    */
   public CardBinding(ImageHolderBinding imageHolderBinding, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ProviderTintedProgressBar providerTintedProgressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
      this.holder = imageHolderBinding;
      this.image = imageView;
      this.icon = appCompatImageView;
      this.badge = appCompatImageView2;
      this.progress = providerTintedProgressBar;
      this.titleText = textView;
      this.subtitleText = textView2;
      this.descriptionText = textView3;
      this.footerText = textView4;
      this.badgeItemLocked = imageHolderBinding;
      this.imageViewChannelLogo = imageView;
      this.imageViewChannelPinProtected = appCompatImageView;
      this.imageViewRadio = appCompatImageView2;
      this.textViewNowPlaying = textView4;
   }

   // The binding keeps no view of its own for the layout's root; its root is the held binding's.
   @Override
   public View getRoot() {
      // Delegates to holder, so the root is the ImageView held inside that binding.
      return holder.getRoot();
   }
}
