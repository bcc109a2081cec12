/*
 * Creates a NotificationLoaderOwner from the Koin Android context and two resolver objects built
 * around the same scope. The request's parameters are not read.
 */
package app.di;

import app.tv.NotificationLoaderOwner;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PlayerHolderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final PlayerHolderFactory INSTANCE = new PlayerHolderFactory();

    public PlayerHolderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // The resolvers get the scope itself, not objects fetched from it, so nothing else is
        // looked up here when the owner is made.
        return new NotificationLoaderOwner(ModuleExtKt.androidContext(single), new SessionRepositoryResolver(single), new AccountManagerResolver(single));
    }
}
