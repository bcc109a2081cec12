/*
 * Turns a main menu selection into navigation on MainFragment's NavController. A null route is
 * ignored, and so is a route equal to the current destination's route. Any other route is
 * navigated to with options built from the fragment. Navigation failures are printed and reported
 * to Crashlytics instead of crashing.
 */
package eu.obvano.tv.fragments;

import app.tv.ui.NavigateOptionsAction;

import app.viewmodel.MainMenuItem;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class MainMenuNavigationListener implements MainMenuFragment.RouteListener {

  public final MainFragment mainFragment;

  public MainMenuNavigationListener(MainFragment mainFragment) {
    this.mainFragment = mainFragment;
  }

  @Override
  public final void onRouteSelected(MainMenuItem route) {
    if (route != null) {
      MainFragment fragment = MainMenuNavigationListener.this.mainFragment;
      NavController navController = fragment.navController;
      if (navController == null) {
        se.i_2.l("navController");
        throw null;
      }

      NavDestination currentDestination = navController.getCurrentDestination();
      // A missing current destination compares as null, so navigation still happens unless
      // route.destination is also null. For example, choosing the current route again does
      // nothing.
      boolean isDifferent = !kotlin.jvm.internal.Intrinsics.areEqual(currentDestination != null ? currentDestination.getRoute() : null,
        route.destination);
      if (isDifferent) {
        try {
          NavController controller = fragment.navController;
          if (controller == null) {
            se.i_2.l("navController");
            throw null;
          } else {
            NavigateOptionsAction options = new NavigateOptionsAction(fragment);
            controller.navigate(route.destination, options);
          }
        } catch (IllegalArgumentException ex) {
          ex.printStackTrace();
          // Report the failure: log the message, then record the exception
          // The message is queued first, then the exception with the current thread, each as a
          // separate task.
          com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Unable to navigate to a destination in the main menu");
          com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex);
        }
      }
    }
  }
}
