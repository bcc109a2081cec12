package app.databinding;

import android.view.View;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import eu.obvano.tv.views.ProviderTintedProgressBar;

import q2.a_2;

public final class PlayerBinding implements a_2 {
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

   /**
    * The four ImageHolderBinding arguments fill holderOne through holderFour in order, so a
    * swapped pair still compiles but binds the wrong holder. The aspect frame, plain frame,
    * surface, image, progress bar and text follow in that order.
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
   }

   @Override
   public View getRoot() {
      return aspectFrame;
   }
}
