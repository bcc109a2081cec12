/*
 * Binds the views of a channel hover card: title, subtitle and description text, a rating image
 * and an event progress bar. inflate builds the layout and bind finds five ids in order, throwing
 * with the name of the first one missing. Each view here has exactly one field, with no second
 * names. The root is held privately and reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of hover_card_home_channel, the hover card of a channel on the home rows.
 */
public final class HoverCardHomeChannelBinding implements ViewBinding {
   /**
    * Private, unlike every other field of the class, so callers reach the FrameLayout only through
    * getRoot.
    */
   private final FrameLayout rootView;
   public final ImageView imageViewRating;
   public final ProviderTintedProgressBar progressBarEventProgress;
   public final TextView textViewDescription;
   public final TextView textViewSubtitle;
   public final TextView textViewTitle;

   public HoverCardHomeChannelBinding(FrameLayout rootView, ImageView imageViewRating, ProviderTintedProgressBar progressBarEventProgress, TextView textViewDescription, TextView textViewSubtitle, TextView textViewTitle) {
      this.rootView = rootView;
      this.imageViewRating = imageViewRating;
      this.progressBarEventProgress = progressBarEventProgress;
      this.textViewDescription = textViewDescription;
      this.textViewSubtitle = textViewSubtitle;
      this.textViewTitle = textViewTitle;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static HoverCardHomeChannelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HoverCardHomeChannelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated without attaching so it still gets layout params from parent, then
      // added by hand only if asked. A null parent with attachToParent true fails at addView.
      View root = inflater.inflate(R.layout.hover_card_home_channel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of hover_card_home_channel; the first one missing aborts with its resource name. */
   @NonNull
   public static HoverCardHomeChannelBinding bind(@NonNull View rootView) {
      // Keeps the id of the current lookup, so after a break it names the first missing view.
      int id;
      missing: {
         id = R.id.imageViewRating;
         ImageView imageViewRating = ViewBindings.findChildViewById(rootView, id);
         if (imageViewRating == null) {
            break missing;
         }
         id = R.id.progressBarEventProgress;
         ProviderTintedProgressBar progressBarEventProgress = ViewBindings.findChildViewById(rootView, id);
         if (progressBarEventProgress == null) {
            break missing;
         }
         id = R.id.textViewDescription;
         TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
         if (textViewDescription == null) {
            break missing;
         }
         id = R.id.textViewSubtitle;
         TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewSubtitle == null) {
            break missing;
         }
         id = R.id.textViewTitle;
         TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewTitle == null) {
            break missing;
         }
         // Casts the root to FrameLayout. A root of another type passes every lookup and then
         // fails here with ClassCastException.
         return new HoverCardHomeChannelBinding((FrameLayout) rootView, imageViewRating, progressBarEventProgress, textViewDescription, textViewSubtitle, textViewTitle);
      }
      // Reached only through a break. If textViewSubtitle is missing, the rating, progress and
      // description lookups pass, id stays R.id.textViewSubtitle, and its resource name ends up in
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
