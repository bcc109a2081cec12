/*
 * Binds fragment_notifications to its FrameLayout root and two text views, one for an error and
 * one for an empty list. inflate inflates without attaching, adds the root to parent if asked, and
 * then calls bind. bind looks up textViewError before textViewNoNotifications and throws naming
 * whichever is missing first.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of fragment_notifications.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final TextView textViewError;
   public final TextView textViewNoNotifications;

   public FragmentNotificationsBinding(FrameLayout rootView, TextView textViewError, TextView textViewNoNotifications) {
      this.rootView = rootView;
      this.textViewError = textViewError;
      this.textViewNoNotifications = textViewNoNotifications;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root; the attach below needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_notifications; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentNotificationsBinding bind(@NonNull View rootView) {
      int id;
      // A break jumps past the return to the exception code, with id still holding the id that was
      // not found.
      missing: {
         id = R.id.textViewError;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         id = R.id.textViewNoNotifications;
         TextView textViewNoNotifications = ViewBindings.findChildViewById(rootView, id);
         if (textViewNoNotifications == null) {
            break missing;
         }
         // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
         // ClassCastException.
         return new FragmentNotificationsBinding((FrameLayout) rootView, textViewError, textViewNoNotifications);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
