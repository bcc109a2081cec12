/*
 * Binds the playback timeout layout: two action buttons and a countdown label. inflate loads the
 * layout detached and attaches it only when asked, and bind resolves the views in order, throwing
 * with the resource name of the first missing one. No root field is kept; getRoot derives the root
 * from the countdown label.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.DetailsActionButton;

/**
 * Views of fragment_playback_timeout.
 */
public final class FragmentPlaybackTimeoutBinding implements ViewBinding {
   public final DetailsActionButton buttonBackToMenu;
   public final DetailsActionButton buttonContinue;
   /**
    * getRoot reads this label's parent, so this label anchors the binding's root.
    */
   public final TextView textViewCountDown;

   public FragmentPlaybackTimeoutBinding(DetailsActionButton buttonBackToMenu, DetailsActionButton buttonContinue, TextView textViewCountDown) {
      this.buttonBackToMenu = buttonBackToMenu;
      this.buttonContinue = buttonContinue;
      this.textViewCountDown = textViewCountDown;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: textViewCountDown is a direct child of it.
      return (View) textViewCountDown.getParent();
   }

   @NonNull
   public static FragmentPlaybackTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so nothing is attached and no container layout params apply.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPlaybackTimeoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attach false keeps root the layout root for bind, since inflating with attach true would
      // return parent instead. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_playback_timeout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_playback_timeout; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentPlaybackTimeoutBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so after a break the message names, e.g., buttonContinue if
      // that button is absent.
      int id;
      missing: {
         id = R.id.buttonBackToMenu;
         DetailsActionButton buttonBackToMenu = ViewBindings.findChildViewById(rootView, id);
         if (buttonBackToMenu == null) {
            break missing;
         }
         id = R.id.buttonContinue;
         DetailsActionButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
         if (buttonContinue == null) {
            break missing;
         }
         id = R.id.textViewCountDown;
         TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
         if (textViewCountDown == null) {
            break missing;
         }
         return new FragmentPlaybackTimeoutBinding(buttonBackToMenu, buttonContinue, textViewCountDown);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
