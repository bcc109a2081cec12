/*
 * Builds a Heartbeater for Koin from the DeviceIdentity and ContentApi that the scope provides,
 * together with the IO dispatcher. Each call yields a new Heartbeater, and the request's
 * parameters are not read.
 */
package app.di;

import analytics.DeviceIdentity;
import app.api.ContentApi;
import eu.obvano.player.Heartbeater;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PlayerPresenterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlayerPresenterFactory INSTANCE = new PlayerPresenterFactory();

    public PlayerPresenterFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Both lookups below throw if DeviceIdentity or ContentApi has no binding, in which case
        // no Heartbeater is built.
        Scope factory = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "it");
        // Dispatchers.getIO() is the value that repositories in this package receive, while view models receive
        // Dispatchers.getDefault().
        return new Heartbeater((DeviceIdentity) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (ContentApi) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentApi.class), null, null), Dispatchers.getIO());
    }
}
