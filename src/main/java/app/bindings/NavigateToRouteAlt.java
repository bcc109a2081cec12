/*
 * A navigate options block holding one route: when invoked with a NavOptionsBuilder it pops the
 * back stack up to that route, and InclusivePopUpToAlt makes the route itself be popped as well.
 */
package app.bindings;

import internal.Intrinsics;
import internal.Lambda;

import functions.Function1;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;

public final class NavigateToRouteAlt extends Lambda implements Function1 {
    /**
     * Set once in the constructor and passed to popUpTo on each invocation.
     */
    public final String route;

    public NavigateToRouteAlt(String str) {
        super(1);
        this.route = str;
    }

    @Override
    public final Object invoke(Object o) {
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) o;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
        InclusivePopUpToAlt inclusivePopUpToAlt = InclusivePopUpToAlt.INSTANCE;
        navOptionsBuilder.popUpTo(this.route, inclusivePopUpToAlt);
        return Unit.INSTANCE;
    }
}
