/*
 * Holds the views of a details screen under one ConstraintLayout that serves as the root: header
 * and footer rows, mute, play and reminder buttons, an action button, a video surface inside an
 * aspect-ratio frame, a logo, a badge and three text views. Several views can be reached under two
 * field names, both set from the same constructor argument.
 */
package app.databinding;

import android.view.View;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import eu.obvano.tv.views.MuteButton;
import eu.obvano.tv.views.PlayButton;
import eu.obvano.tv.views.ReminderButton;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
   public final ImageView badge;
   public final AspectRatioFrameLayout aspectFrame;
   public final AppCompatButton actionButton;
   public final LinearLayout footer;
   public final LinearLayout header;
   public final MuteButton muteButton;
   public final PlayButton playButton;
   public final ReminderButton reminderButton;
   public final ImageView logo;
   public final ConstraintLayout root;
   public final SurfaceView surface;
   public final TextView detail;
   public final TextView subtitle;
   public final TextView title;
   public final ConstraintLayout rootView;
   public final LinearLayout containerInfo;
   public final ImageView imageViewPoster;
   public final ImageView imageViewChannelLogo;
   public final TextView textViewDate;
   public final PlayButton buttonPlay;

   /**
    * The alias fields mirror earlier ones rather than taking their own arguments: rootView is
    * root, containerInfo is footer, imageViewPoster is badge, imageViewChannelLogo is logo,
    * textViewDate is title and buttonPlay is playButton, so a change made through either name
    * shows on the same view.
    */
   public DetailBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, MuteButton muteButton, PlayButton playButton, ReminderButton reminderButton, AppCompatButton appCompatButton, AspectRatioFrameLayout aspectRatioFrameLayout, SurfaceView surfaceView, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
      this.root = constraintLayout;
      this.header = linearLayout;
      this.muteButton = muteButton;
      this.playButton = playButton;
      this.reminderButton = reminderButton;
      this.actionButton = appCompatButton;
      this.aspectFrame = aspectRatioFrameLayout;
      this.surface = surfaceView;
      this.footer = linearLayout2;
      this.logo = imageView;
      this.badge = imageView2;
      this.title = textView;
      this.subtitle = textView2;
      this.detail = textView3;
      this.rootView = constraintLayout;
      this.containerInfo = linearLayout2;
      this.imageViewPoster = imageView2;
      this.imageViewChannelLogo = imageView;
      this.textViewDate = textView;
      this.buttonPlay = playButton;
   }

   @Override
   public View getRoot() {
      // Returns the same ConstraintLayout that is also exposed as rootView.
      return root;
   }
}
