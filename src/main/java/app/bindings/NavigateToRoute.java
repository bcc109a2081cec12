/*
 * A navigate options block holding one route: when invoked with a NavOptionsBuilder it pops the
 * back stack up to that route, and InclusivePopUpTo makes the route itself be popped too.
 */
package app.bindings;

import internal.Intrinsics;
import internal.Lambda;

import functions.Function1;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;

public final class NavigateToRoute extends Lambda implements Function1 {
    /**
     * Set once in the constructor and passed to popUpTo on each invocation.
     */
    public final String route;

    public NavigateToRoute(String str) {
        super(1);
        this.route = str;
    }

    @Override
    public final Object invoke(Object o) {
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) o;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
        InclusivePopUpTo inclusivePopUpTo = InclusivePopUpTo.INSTANCE;
        navOptionsBuilder.popUpTo(this.route, inclusivePopUpTo);
        return Unit.INSTANCE;
    }
}
