/*
 * Builds the binding for a hover card layout. inflate creates the layout, finds each required
 * child by ID and hands the children to the constructor, with the inflated FrameLayout as the
 * root. The rating image is published under two field names, ratingImage and imageViewRating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.darkflix.darkflixplus.tv.R;

import utils.AppUtilsKt;

import androidx.viewbinding.ViewBinding;

public final class HoverCardBinding implements ViewBinding {
   public final ImageView channelLogo;
   public final TextView descriptionText;
   public final FrameLayout frame;
   public final ImageView ratingImage;
   public final ImageView imageViewRating;
   public final LinearLayout subtitleContainer;
   public final TextView subtitleText;
   public final TextView titleText;

   public HoverCardBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
      this.frame = frameLayout;
      this.channelLogo = imageView;
      this.ratingImage = imageView2;
      this.imageViewRating = imageView2;
      this.subtitleContainer = linearLayout;
      this.descriptionText = textView;
      this.subtitleText = textView2;
      this.titleText = textView3;
   }

   /**
    * Inflates with attachToRoot false, so the caller decides when to add the returned root to
    * viewGroup.
    */
   public static HoverCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      View root = layoutInflater.inflate(R.layout.hover_card_home, viewGroup, false);
      // id always names the view about to be looked up, so when a lookup returns null the error
      // below reports that view. For example, if the logo and rating are found but the subtitle
      // container is not, id holds R.id.subtitle_container when the nested checks fall through.
      int id = R.id.image_view_channel_logo;
      ImageView channelLogo = (ImageView)AppUtilsKt.findChildViewById(root, R.id.image_view_channel_logo);
      if (channelLogo != null) {
         id = R.id.image_view_rating;
         ImageView ratingImage = (ImageView)AppUtilsKt.findChildViewById(root, R.id.image_view_rating);
         if (ratingImage != null) {
            id = R.id.subtitle_container;
            LinearLayout subtitleContainer = (LinearLayout)AppUtilsKt.findChildViewById(root, R.id.subtitle_container);
            if (subtitleContainer != null) {
               id = R.id.text_view_description;
               TextView descriptionText = (TextView)AppUtilsKt.findChildViewById(root, R.id.text_view_description);
               if (descriptionText != null) {
                  id = R.id.text_view_subtitle;
                  TextView subtitleText = (TextView)AppUtilsKt.findChildViewById(root, R.id.text_view_subtitle);
                  if (subtitleText != null) {
                     id = R.id.text_view_title;
                     TextView titleText = (TextView)AppUtilsKt.findChildViewById(root, R.id.text_view_title);
                     if (titleText != null) {
                        // The inflated root is cast to FrameLayout, so the layout's top-level view
                        // must be one.
                        return new HoverCardBinding((FrameLayout)root, channelLogo, ratingImage, subtitleContainer, descriptionText, subtitleText, titleText);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message carries the full resource name of
      // the missing ID.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return frame;
   }
}
