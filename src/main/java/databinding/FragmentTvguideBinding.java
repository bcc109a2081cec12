/*
 * Gives typed access to the views of the fragment_tvguide layout. inflate builds the layout and
 * hands its root to bind, which looks up the five required child views by id and wraps them, with
 * the root, in one instance. The four alias fields hold the very same objects as
 * loadingMoreIndicator and recyclerView, so either name reaches the same view. A view missing from
 * the layout makes bind throw, so an instance made by bind never holds a null view.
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
import eu.obvano.tv.views.EpgLoadingIndicatorView;
import eu.obvano.tv.views.KeyInterceptFrameLayout;
import eu.obvano.tv.views.ProviderTintedProgressBar;
import eu.obvano.tv.views.TvGuideRecyclerView;

/**
 * Views of fragment_tvguide.
 */
public final class FragmentTvguideBinding implements ViewBinding {
   /**
    * The layout's root, cast from the view passed to bind; getRoot returns this same object.
    */
   public final KeyInterceptFrameLayout root;
   public final EpgLoadingIndicatorView loadingMoreIndicator;
   public final ProviderTintedProgressBar progressBar;
   public final TvGuideRecyclerView recyclerView;
   public final TextView textViewError;
   public final TextView textViewNoChannels;
   /** Same view as {@link #loadingMoreIndicator}. */
   public final EpgLoadingIndicatorView loadingIndicator;
   /** Same view as {@link #recyclerView}. */
   public final TvGuideRecyclerView tvGuideRecyclerView;
   /** Same view as {@link #recyclerView}. */
   public final TvGuideRecyclerView guideRecyclerView;
   /** Same view as {@link #recyclerView}. */
   public final TvGuideRecyclerView tvGuide;

   /**
    * Looks up and checks nothing itself; only bind guarantees that every view is present and
    * non-null. The alias fields are filled from the same two arguments, never from separate views.
    */
   public FragmentTvguideBinding(KeyInterceptFrameLayout root, EpgLoadingIndicatorView loadingMoreIndicator, ProviderTintedProgressBar progressBar, TvGuideRecyclerView recyclerView, TextView textViewError, TextView textViewNoChannels) {
      this.root = root;
      this.loadingMoreIndicator = loadingMoreIndicator;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.textViewError = textViewError;
      this.textViewNoChannels = textViewNoChannels;
      this.loadingIndicator = loadingMoreIndicator;
      this.tvGuideRecyclerView = recyclerView;
      this.guideRecyclerView = recyclerView;
      this.tvGuide = recyclerView;
   }

   @Override
   @NonNull
   public KeyInterceptFrameLayout getRoot() {
      return root;
   }

   @NonNull
   public static FragmentTvguideBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the view is never attached and the inflater has no parent from
      // which to build the root's layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentTvguideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here so that inflate returns the layout's own root rather
      // than the parent, which is what bind needs; the parent still serves to build the root's
      // layout parameters, and attaching is done by hand below.
      View root = inflater.inflate(R.layout.fragment_tvguide, parent, false);
      if (attachToParent) {
         // A true attachToParent needs a non-null parent.
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_tvguide; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentTvguideBinding bind(@NonNull View rootView) {
      // Holds the id currently being searched for, so that after a break the error message can
      // name the view that was missing.
      int id;
      // Each lookup that finds nothing breaks out of this block, which skips the return and lands
      // on the throw below. Lookups run in a fixed order, so if both progressBar and textViewError
      // are absent, the error names progressBar.
      missing: {
         id = R.id.loadingMoreIndicator;
         // Searches the descendants of rootView for a view with this id.
         EpgLoadingIndicatorView loadingMoreIndicator = ViewBindings.findChildViewById(rootView, id);
         if (loadingMoreIndicator == null) {
            break missing;
         }
         id = R.id.progressBar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         id = R.id.recyclerView;
         TvGuideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missing;
         }
         id = R.id.textViewError;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         id = R.id.textViewNoChannels;
         TextView textViewNoChannels = ViewBindings.findChildViewById(rootView, id);
         if (textViewNoChannels == null) {
            break missing;
         }
         // rootView is cast without a check, so binding a tree whose root is not a
         // KeyInterceptFrameLayout throws ClassCastException even when every child is found.
         return new FragmentTvguideBinding((KeyInterceptFrameLayout) rootView, loadingMoreIndicator, progressBar, recyclerView, textViewError, textViewNoChannels);
      }
      // getResourceName gives the full package:type/entry name of the id, which the message then
      // appends.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
