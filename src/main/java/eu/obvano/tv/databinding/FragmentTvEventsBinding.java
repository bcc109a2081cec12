/*
 * Binds fragment_tv_events, rooted at a KeyInterceptFrameLayout, to a loading text and the
 * secondText line. inflate inflates the layout detached, attaches it to parent only when asked,
 * and passes the root to bind. bind requires textViewLoading and then secondText. If either is
 * absent it throws NullPointerException with the resource name of the first one missing.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.KeyInterceptFrameLayout;

/**
 * Views of fragment_tv_events.
 */
public final class FragmentTvEventsBinding implements ViewBinding {
   private final KeyInterceptFrameLayout rootView;
   public final TextView textViewLoading;
   /** The date line of the selected event, set by the row-selection listener (kind 5). */
   public final TextView secondText;

   public FragmentTvEventsBinding(KeyInterceptFrameLayout rootView, TextView textViewLoading, TextView secondText) {
      this.rootView = rootView;
      this.textViewLoading = textViewLoading;
      this.secondText = secondText;
   }

   @Override
   @NonNull
   public KeyInterceptFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentTvEventsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentTvEventsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Returns the layout root because attachToRoot is false; a null parent with attachToParent
      // true fails at addView.
      View root = inflater.inflate(R.layout.fragment_tv_events, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_tv_events; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentTvEventsBinding bind(@NonNull View rootView) {
      int id;
      // id tracks the current lookup so the exception can name it; textViewLoading is checked
      // before secondText.
      missing: {
         id = R.id.textViewLoading;
         TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
         if (textViewLoading == null) {
            break missing;
         }
         id = R.id.secondText;
         TextView secondText = ViewBindings.findChildViewById(rootView, id);
         if (secondText == null) {
            break missing;
         }
         // The cast requires the layout root to be a KeyInterceptFrameLayout.
         return new FragmentTvEventsBinding((KeyInterceptFrameLayout) rootView, textViewLoading, secondText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
