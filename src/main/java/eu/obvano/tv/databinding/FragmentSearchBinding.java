/*
 * Binds fragment_search, rooted at a leanback BrowseFrameLayout, to a progress bar and the error
 * and no-results texts. inflate inflates the layout without attaching, adds it to parent only on
 * request, and calls bind. bind checks progressBar, textViewError and textViewNoResults in that
 * order and throws on the first missing one, so a binding it returns has all three views.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_search.
 */
public final class FragmentSearchBinding implements ViewBinding {
   /**
    * Kept as BrowseFrameLayout so getRoot hands callers that type without a cast.
    */
   private final BrowseFrameLayout rootView;
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewError;
   public final TextView textViewNoResults;

   public FragmentSearchBinding(BrowseFrameLayout rootView, ProviderTintedProgressBar progressBar, TextView textViewError, TextView textViewNoResults) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.textViewError = textViewError;
      this.textViewNoResults = textViewNoResults;
   }

   @Override
   @NonNull
   public BrowseFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot false returns the inflated root, not parent; passing attachToParent true with
      // a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_search, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_search; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentSearchBinding bind(@NonNull View rootView) {
      int id;
      // The only way past the return inside this block is a break, so the lines after it run only
      // for a missing view, with id naming it.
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
         id = R.id.textViewNoResults;
         TextView textViewNoResults = ViewBindings.findChildViewById(rootView, id);
         if (textViewNoResults == null) {
            break missing;
         }
         return new FragmentSearchBinding((BrowseFrameLayout) rootView, progressBar, textViewError, textViewNoResults);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
