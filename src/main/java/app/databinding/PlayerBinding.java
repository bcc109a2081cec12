/*
 * Holds the views of a player card: four nested ImageHolderBindings, a video surface inside an
 * aspect-ratio frame, a FrameLayout, an image, a progress bar and a text view. Most of these views
 * are also published under alias names, and the FrameLayout, through its alias cardRoot, is the
 * root.
 */
package app.databinding;

import android.view.View;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {
   public final AspectRatioFrameLayout aspectFrame;
   public final FrameLayout frame;
   public final ImageView image;
   public final ImageHolderBinding holderFour;
   public final ImageHolderBinding holderOne;
   public final ImageHolderBinding holderThree;
   public final ImageHolderBinding holderTwo;
   public final ProviderTintedProgressBar progress;
   public final SurfaceView surface;
   public final TextView text;
   public final FrameLayout cardRoot;
   public final ProviderTintedProgressBar progressBarFollowProgress;
   public final SurfaceView cardSurfaceView;
   public final ImageView previewCover;
   public final ImageView cardImage;
   public final TextView textViewUnavailable;
   public final AspectRatioFrameLayout surfaceContainer;
   public final AspectRatioFrameLayout aspectRatioLayout;

   /**
    * Aliases share the argument instance: cardRoot is frame, progressBarFollowProgress is
    * progress, cardSurfaceView is surface, previewCover and cardImage are both image,
    * textViewUnavailable is text, and surfaceContainer and aspectRatioLayout are both aspectFrame.
    * The four holders have no alias.
    */
   public PlayerBinding(ImageHolderBinding imageHolderBinding, ImageHolderBinding imageHolderBinding2, ImageHolderBinding imageHolderBinding3, ImageHolderBinding imageHolderBinding4, AspectRatioFrameLayout aspectRatioFrameLayout, FrameLayout frameLayout, SurfaceView surfaceView, ImageView imageView, ProviderTintedProgressBar providerTintedProgressBar, TextView textView) {
      this.holderOne = imageHolderBinding;
      this.holderTwo = imageHolderBinding2;
      this.holderThree = imageHolderBinding3;
      this.holderFour = imageHolderBinding4;
      this.aspectFrame = aspectRatioFrameLayout;
      this.frame = frameLayout;
      this.surface = surfaceView;
      this.image = imageView;
      this.progress = providerTintedProgressBar;
      this.text = textView;
      this.cardRoot = frameLayout;
      this.progressBarFollowProgress = providerTintedProgressBar;
      this.cardSurfaceView = surfaceView;
      this.previewCover = imageView;
      this.cardImage = imageView;
      this.textViewUnavailable = textView;
      this.surfaceContainer = aspectRatioFrameLayout;
      this.aspectRatioLayout = aspectRatioFrameLayout;
   }

   @Override
   public View getRoot() {
      // This is the same object as frame, not aspectFrame.
      return cardRoot;
   }
}
