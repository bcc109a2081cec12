/*
 * Builds the NavOptions for navigation from the main screen. The back stack is popped to the
 * graph's start destination with its state saved, the target is launched single-top, and any saved
 * state for it is restored, so moving between top-level destinations keeps each one's stack
 * instead of piling up copies.
 */
package app.tv.ui;

import eu.obvano.tv.fragments.MainFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;

public final class NavigateOptionsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MainFragment fragment;

    public NavigateOptionsAction(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        NavOptionsBuilder builder = (NavOptionsBuilder) obj;
        se.i_2.f(builder, "$this$navigate");
        MainFragment mainFragment = this.fragment;
        NavController controller = mainFragment.navController;
        if (controller != null) {
            // findStartDestination follows nested graphs down to the actual start destination, so
            // the pop target is a real destination id.
            int startId = NavGraph.Companion.findStartDestination(controller.getGraph()).getId();
            builder.popUpTo(startId, popUpToBuilder -> {
                popUpToBuilder.setSaveState(true);
                return kotlin.Unit.INSTANCE;
            });
            // Single-top stops a second copy of the destination being pushed when it is already on
            // top.
            builder.setLaunchSingleTop(true);
            builder.setRestoreState(true);
            return kotlin.Unit.INSTANCE;
        }
        // Without a navController the block ends in an exception and sets no options.
        se.i_2.l("navController");
        throw null;
    }
}
