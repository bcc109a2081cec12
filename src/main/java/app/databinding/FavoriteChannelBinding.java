/*
 * Binds the views of one favorite-channel card: a logo inside a container with a dimming overlay,
 * two favorite-state icons and the channel name. inflate builds the layout and passes it to bind,
 * which checks six ids in order and throws on the first missing one. No root reference is kept;
 * getRoot walks up from logoContainer on every call. channelName is a second field for the same
 * TextView as textViewChannelName.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of card_favorite_channel.
 */
public final class FavoriteChannelBinding implements ViewBinding {
   public final ImageView imageViewChannelLogo;
   public final AppCompatImageView imageViewIsInFavorites;
   public final AppCompatImageView imageViewIsNotInFavorites;
   public final FrameLayout logoContainer;
   public final View logoDimmerView;
   public final TextView textViewChannelName;
   /** Same view as {@link #textViewChannelName}. */
   public final TextView channelName;

   /**
    * There is no root parameter, so the binding reaches its root only through the parent of
    * logoContainer. channelName is filled from textViewChannelName, not from an argument of its
    * own.
    */
   public FavoriteChannelBinding(ImageView imageViewChannelLogo, AppCompatImageView imageViewIsInFavorites, AppCompatImageView imageViewIsNotInFavorites, FrameLayout logoContainer, View logoDimmerView, TextView textViewChannelName) {
      this.imageViewChannelLogo = imageViewChannelLogo;
      this.imageViewIsInFavorites = imageViewIsInFavorites;
      this.imageViewIsNotInFavorites = imageViewIsNotInFavorites;
      this.logoContainer = logoContainer;
      this.logoDimmerView = logoDimmerView;
      this.textViewChannelName = textViewChannelName;
      this.channelName = textViewChannelName;
   }

   /**
    * The root is read anew from the view tree on each call, so it follows logoContainer. If
    * logoContainer is moved to another parent or detached, getRoot no longer returns the inflated
    * layout.
    */
   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: logoContainer is a direct child of it.
      return (View) logoContainer.getParent();
   }

   @NonNull
   public static FavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FavoriteChannelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated without attaching so it takes layout params from parent, and is added
      // only when attachToParent is true. In that case parent must not be null.
      View root = inflater.inflate(R.layout.card_favorite_channel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of card_favorite_channel; the first one missing aborts with its resource name. */
   @NonNull
   public static FavoriteChannelBinding bind(@NonNull View rootView) {
      // Keeps the id of the lookup in progress, so the error below names the view that was
      // actually missing.
      int id;
      missing: {
         id = R.id.imageViewChannelLogo;
         ImageView imageViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
         if (imageViewChannelLogo == null) {
            break missing;
         }
         id = R.id.imageViewIsInFavorites;
         AppCompatImageView imageViewIsInFavorites = ViewBindings.findChildViewById(rootView, id);
         if (imageViewIsInFavorites == null) {
            break missing;
         }
         id = R.id.imageViewIsNotInFavorites;
         AppCompatImageView imageViewIsNotInFavorites = ViewBindings.findChildViewById(rootView, id);
         if (imageViewIsNotInFavorites == null) {
            break missing;
         }
         id = R.id.logoContainer;
         FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
         if (logoContainer == null) {
            break missing;
         }
         id = R.id.logoDimmerView;
         View logoDimmerView = ViewBindings.findChildViewById(rootView, id);
         if (logoDimmerView == null) {
            break missing;
         }
         id = R.id.textViewChannelName;
         TextView textViewChannelName = ViewBindings.findChildViewById(rootView, id);
         if (textViewChannelName == null) {
            break missing;
         }
         // rootView is only searched, never stored or cast, so any root that holds all six ids is
         // accepted.
         return new FavoriteChannelBinding(imageViewChannelLogo, imageViewIsInFavorites, imageViewIsNotInFavorites, logoContainer, logoDimmerView, textViewChannelName);
      }
      // Reached only through a break. If the dimmer view is absent, the four lookups before it
      // pass, id is left at R.id.logoDimmerView, and the exception names that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
