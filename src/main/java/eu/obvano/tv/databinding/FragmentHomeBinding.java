/*
 * Binds fragment_home to six views: its FrameLayout root, two row-loading indicators of the same
 * type, a progress bar, and the error and no-data texts. inflate creates the layout detached, adds
 * it to parent only when asked, and hands the root to bind. bind resolves the five child views in
 * declaration order. All five must exist, and the first absent one ends the lookup with a
 * NullPointerException naming its resource.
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
import eu.obvano.tv.views.LoadingMoreRowsIndicatorView;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final LoadingMoreRowsIndicatorView loadingMoreIndicator;
   /**
    * Same class as loadingMoreIndicator but a separate view; in bind the two are told apart only
    * by their ids.
    */
   public final LoadingMoreRowsIndicatorView loadingPreviousIndicator;
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewError;
   public final TextView textViewNoData;

   public FragmentHomeBinding(FrameLayout rootView, LoadingMoreRowsIndicatorView loadingMoreIndicator, LoadingMoreRowsIndicatorView loadingPreviousIndicator, ProviderTintedProgressBar progressBar, TextView textViewError, TextView textViewNoData) {
      this.rootView = rootView;
      this.loadingMoreIndicator = loadingMoreIndicator;
      this.loadingPreviousIndicator = loadingPreviousIndicator;
      this.progressBar = progressBar;
      this.textViewError = textViewError;
      this.textViewNoData = textViewNoData;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached so the returned view is the layout root; parent, if non-null, gives it
      // LayoutParams and is required when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_home, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_home; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentHomeBinding bind(@NonNull View rootView) {
      int id;
      // id is reassigned before each lookup and a break leaves it on the failed one. A layout
      // lacking both loadingPreviousIndicator and progressBar reports loadingPreviousIndicator,
      // because it is checked first.
      missing: {
         id = R.id.loadingMoreIndicator;
         LoadingMoreRowsIndicatorView loadingMoreIndicator = ViewBindings.findChildViewById(rootView, id);
         if (loadingMoreIndicator == null) {
            break missing;
         }
         id = R.id.loadingPreviousIndicator;
         LoadingMoreRowsIndicatorView loadingPreviousIndicator = ViewBindings.findChildViewById(rootView, id);
         if (loadingPreviousIndicator == null) {
            break missing;
         }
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
         id = R.id.textViewNoData;
         TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
         if (textViewNoData == null) {
            break missing;
         }
         // Reached only when all five lookups succeed; the cast requires the root to be a
         // FrameLayout.
         return new FragmentHomeBinding((FrameLayout) rootView, loadingMoreIndicator, loadingPreviousIndicator, progressBar, textViewError, textViewNoData);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
