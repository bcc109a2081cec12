/*
 * Binds a video card made of an aspect-ratio frame, a FrameLayout, a SurfaceView and an image,
 * each of which is also exposed under alias names.
 */
package app.databinding;

import android.view.View;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoFrameBinding implements ViewBinding {
   public final AspectRatioFrameLayout aspectFrame;
   public final FrameLayout frame;
   public final ImageView image;
   public final SurfaceView surface;
   public final AspectRatioFrameLayout cardArfl;
   public final FrameLayout cardRoot;
   public final SurfaceView cardSurfaceView;
   public final ImageView cardImage;
   public final ImageView imageViewPoster;
   public final AspectRatioFrameLayout aspectRatioLayout;

   /**
    * Aliases share instances: cardArfl and aspectRatioLayout are aspectFrame, cardRoot is frame,
    * cardSurfaceView is surface, and cardImage and imageViewPoster are both image.
    */
   public VideoFrameBinding(AspectRatioFrameLayout aspectRatioFrameLayout, FrameLayout frameLayout, SurfaceView surfaceView, ImageView imageView) {
      this.aspectFrame = aspectRatioFrameLayout;
      this.frame = frameLayout;
      this.surface = surfaceView;
      this.image = imageView;
      this.cardArfl = aspectRatioFrameLayout;
      this.cardRoot = frameLayout;
      this.cardSurfaceView = surfaceView;
      this.cardImage = imageView;
      this.imageViewPoster = imageView;
      this.aspectRatioLayout = aspectRatioFrameLayout;
   }

   @Override
   public View getRoot() {
      // The aspect-ratio frame is the root, not the FrameLayout that is also called cardRoot.
      return aspectFrame;
   }
}
