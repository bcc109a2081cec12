/*
 * Binds the fragment_youtube layout, whose root is a leanback BrowseFrameLayout and which names no
 * child views. So bind only casts the root and wraps it, and getRoot returns it.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of fragment_youtube.
 */
public final class FragmentYoutubeBinding implements ViewBinding {
   private final BrowseFrameLayout rootView;

   public FragmentYoutubeBinding(BrowseFrameLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public BrowseFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentYoutubeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is never attached during inflation, so a parent must be non-null when
      // attachToParent is true or addView throws.
      View root = inflater.inflate(R.layout.fragment_youtube, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_youtube; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentYoutubeBinding bind(@NonNull View rootView) {
      // With no lookups nothing can be missing; a root of another type throws ClassCastException.
      return new FragmentYoutubeBinding((BrowseFrameLayout) rootView);
   }
}
