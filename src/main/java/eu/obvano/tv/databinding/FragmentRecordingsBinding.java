/*
 * Binds fragment_recordings: a FrameLayout root plus a progress bar, an error text and a
 * no-recordings text. inflate inflates the layout detached, adds it to parent if asked, then
 * passes the root to bind. bind fetches the three child views by id in the order the fields are
 * declared. It returns a binding only when every one is found; otherwise it throws
 * NullPointerException naming the first id that failed.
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
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_recordings.
 */
public final class FragmentRecordingsBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewError;
   /**
    * Separate from textViewError; bind requires both, so a layout without this text cannot be
    * bound.
    */
   public final TextView textViewNoRecordings;

   public FragmentRecordingsBinding(FrameLayout rootView, ProviderTintedProgressBar progressBar, TextView textViewError, TextView textViewNoRecordings) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.textViewError = textViewError;
      this.textViewNoRecordings = textViewNoRecordings;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent is passed only for LayoutParams; with attachToParent true it must be non-null or
      // addView throws NullPointerException.
      View root = inflater.inflate(R.layout.fragment_recordings, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_recordings; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentRecordingsBinding bind(@NonNull View rootView) {
      int id;
      // Breaking out leaves id on the lookup that returned null, which the exception below
      // reports.
      missing: {
         id = R.id.progressBar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         id = R.id.textViewError;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         id = R.id.textViewNoRecordings;
         TextView textViewNoRecordings = ViewBindings.findChildViewById(rootView, id);
         if (textViewNoRecordings == null) {
            break missing;
         }
         // Requires the root to be a FrameLayout; any other root type throws ClassCastException
         // here.
         return new FragmentRecordingsBinding((FrameLayout) rootView, progressBar, textViewError, textViewNoRecordings);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
