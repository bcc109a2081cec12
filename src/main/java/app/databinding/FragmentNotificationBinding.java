/*
 * Binds a FragmentContainerView root together with a NotificationView and a progress bar. getRoot
 * returns the container, while the notification and progress views are reached only through their
 * own fields.
 */
package app.databinding;

import android.view.View;
import androidx.fragment.app.FragmentContainerView;

import eu.obvano.tv.views.NotificationView;
import eu.obvano.tv.views.ProviderTintedProgressBar;

import androidx.viewbinding.ViewBinding;

public final class FragmentNotificationBinding implements ViewBinding {
   public final FragmentContainerView container;
   public final NotificationView notification;
   public final ProviderTintedProgressBar progress;

   public FragmentNotificationBinding(FragmentContainerView fragmentContainerView, NotificationView notificationView, ProviderTintedProgressBar providerTintedProgressBar) {
      this.container = fragmentContainerView;
      this.notification = notificationView;
      this.progress = providerTintedProgressBar;
   }

   @Override
   public View getRoot() {
      return container;
   }
}
