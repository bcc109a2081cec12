/*
 * Keeps one app-wide shared flow of route strings; navigate passes a route to it through
 * RouteHandOnKt, and routes exposes that same flow.
 */
package app.tv;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

public final class NavigationRoutes {
    /**
     * With no replay, a collector that starts later sees no earlier routes; the one extra buffer
     * slot holds a single emission for a slow collector before emitters suspend.
     */
    public static final MutableSharedFlow routeEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    @NotNull
    public static final MutableSharedFlow routes = routeEvents;

    public static void navigate(@NotNull String route) {
        RouteHandOnKt.handOnRoute(routeEvents, route);
    }
}
