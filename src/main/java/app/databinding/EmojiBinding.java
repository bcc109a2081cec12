/*
 * Binds a LinearLayout root that holds two image views and an EmojiTextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiTextView;

import androidx.viewbinding.ViewBinding;

public final class EmojiBinding implements ViewBinding {
   public final ImageView badge;
   public final EmojiTextView emojiText;
   public final ImageView image;
   public final LinearLayout linear;
   public final ImageView imageViewPinLock;
   public final ImageView imageViewProfileImage;

   /**
    * The two images also appear under alias names: imageViewPinLock is image (the first ImageView)
    * and imageViewProfileImage is badge (the second), so swapping the argument order swaps both
    * pairs.
    */
   public EmojiBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, EmojiTextView emojiTextView) {
      this.linear = linearLayout;
      this.image = imageView;
      this.badge = imageView2;
      this.emojiText = emojiTextView;
      this.imageViewPinLock = imageView;
      this.imageViewProfileImage = imageView2;
   }

   @Override
   public View getRoot() {
      return linear;
   }
}
