/*
 * Holds the two views of the multivendor provider activity layout. inflate loads the layout
 * without attaching it, optionally adds it to the parent, and hands the result to bind, which
 * looks each view up by id and fails at once with the resource name of the first one absent.
 * getRoot then derives the layout root from the nav host container's parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of activity_multivendor_provider.
 */
public final class ActivityMultivendorProviderBinding implements ViewBinding {
   public final FragmentContainerView navHostFragmentContainerView;
   public final ProgressBar progressBar;

   public ActivityMultivendorProviderBinding(FragmentContainerView navHostFragmentContainerView, ProgressBar progressBar) {
      this.navHostFragmentContainerView = navHostFragmentContainerView;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: navHostFragmentContainerView is a direct child of it.
      return (View) navHostFragmentContainerView.getParent();
   }

   @NonNull
   public static ActivityMultivendorProviderBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent the layout gets no container layout params and is never attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMultivendorProviderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view the layout's own root, because inflating with attach
      // true would return parent, while layout params still come from parent. A null parent with
      // attachToParent true fails at addView.
      View root = inflater.inflate(R.layout.activity_multivendor_provider, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of activity_multivendor_provider; the first one missing aborts with its resource name. */
   @NonNull
   public static ActivityMultivendorProviderBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so after a break it names exactly the view that was
      // missing.
      int id;
      missing: {
         id = R.id.nav_host_fragment_container_view;
         FragmentContainerView navHostFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
         if (navHostFragmentContainerView == null) {
            break missing;
         }
         id = R.id.progress_bar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         return new ActivityMultivendorProviderBinding(navHostFragmentContainerView, progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
