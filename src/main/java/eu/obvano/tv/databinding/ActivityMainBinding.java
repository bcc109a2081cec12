/*
 * Inflates or wraps activity_main and exposes its nav host container, notification view and
 * progress bar. inflate inflates the layout, attaches it if asked, and passes the root to bind.
 * bind finds the three views in a fixed order and builds the binding only when all of them exist.
 * No root is stored: getRoot reads it back as the nav host container's parent, which is null if
 * that view has been removed from its parent.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.NotificationView;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
   public final FragmentContainerView navHostFragmentContainerView;
   public final NotificationView notificationView;
   public final ProviderTintedProgressBar progressBar;

   /**
    * Stores the views as given and checks none of them, so only bind ensures they are non-null,
    * and getRoot depends on where navHostFragmentContainerView already sits.
    */
   public ActivityMainBinding(FragmentContainerView navHostFragmentContainerView, NotificationView notificationView, ProviderTintedProgressBar progressBar) {
      this.navHostFragmentContainerView = navHostFragmentContainerView;
      this.notificationView = notificationView;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: navHostFragmentContainerView is a direct child of it.
      return (View) navHostFragmentContainerView.getParent();
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the call returns the layout's own root instead of parent; a
      // non-null parent still supplies its LayoutParams.
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      // Attaching is done here by hand; attachToParent true with a null parent throws
      // NullPointerException at addView.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of activity_main; the first one missing aborts with its resource name. */
   @NonNull
   public static ActivityMainBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out with id still set to that view, so a missing
      // notification_view is reported even if progress_bar is also missing.
      missing: {
         id = R.id.nav_host_fragment_container_view;
         FragmentContainerView navHostFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
         if (navHostFragmentContainerView == null) {
            break missing;
         }
         id = R.id.notification_view;
         NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
         if (notificationView == null) {
            break missing;
         }
         id = R.id.progress_bar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         return new ActivityMainBinding(navHostFragmentContainerView, notificationView, progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
