package eu.obvano.tv.fragments;

import app.tv.ui.NavigateOptionsAction;

import viewmodel.MenuItem;

public final class MainMenuNavigationListener implements MainMenuFragment.RouteListener {

  public final MainFragment mainFragment;

  public MainMenuNavigationListener(MainFragment mainFragment) {
    this.mainFragment = mainFragment;
  }

  @Override
  public final void onRouteSelected(MenuItem route) {
    // A null route is ignored.
    if (route != null) {
      MainFragment fragment = MainMenuNavigationListener.this.mainFragment;
      t1.k_2 navController = fragment.navController;
      if (navController == null) {
        se.i_2.l("navController");
        throw null;
      }

      // Navigation happens only when the current destination's j differs from route.destination.
      // Reselecting the current entry does nothing, and having no current destination counts as
      // different.
      t1.s_2 currentDestination = navController.g();
      boolean isDifferent = !se.i_2.a(currentDestination != null ? currentDestination.j : null,
        route.destination);
      if (isDifferent) {
        try {
          t1.k_2 controller = fragment.navController;
          if (controller == null) {
            se.i_2.l("navController");
            throw null;
          } else {
            NavigateOptionsAction options = new NavigateOptionsAction(fragment);
            controller.m(route.destination, options);
          }
        } catch (IllegalArgumentException ex) {
          ex.printStackTrace();
          // Report the failure: log the message, then record the exception
          fa.y core = r9.b_2.E().a;
          long elapsed = System.currentTimeMillis() - core.d;
          fa.u_2 logController = core.g;
          // The message is queued first, then the exception with the current thread, each as a
          // separate task.
          fa.q_2 logTask = new fa.q_2(logController, elapsed, "Unable to navigate to a destination in the main menu");
          logController.d_3.a(logTask);
          fa.u_2 errorController = r9.b_2.E().a.g;
          Thread thread = Thread.currentThread();
          long currentTimeMillis = System.currentTimeMillis();
          fa.r errorTask = new fa.r(errorController, currentTimeMillis, ex, thread);
          fa.g_2 worker = errorController.d_3;
          worker.a(new fa.h_2(errorTask));
        }
      }
    }
  }
}
