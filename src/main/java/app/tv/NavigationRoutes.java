package app.tv;

import kotlinx.coroutines.flow.h0_2;

import org.jetbrains.annotations.NotNull;

public final class NavigationRoutes {
    public static final h0_2 routeEvents = i3.a_2.b(0, 1, null, 5);

    /**
     * routes is the same object as routeEvents, exposed under a second name.
     */
    @NotNull
    public static final h0_2 routes = routeEvents;

    public static void navigate(@NotNull String route) {
        routeEvents.m(route);
    }
}
