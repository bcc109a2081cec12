/*
 * Builds a DrmSessionProvider from DeviceIdentity, DeviceApi, a caller-supplied Boolean flag,
 * HeaderInterceptor and SubscriptionApi, resolving every dependency except the flag from the
 * scope's unqualified bindings.
 */
package app.di;

import analytics.DeviceIdentity;
import app.player.DrmSessionProvider;
import app.player.HeaderInterceptor;
import app.util.Utils;
import app.api.DeviceApi;
import app.api.SubscriptionApi;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class PlayerControllerDefinition extends Lambda implements Function2 {

    public static final PlayerControllerDefinition INSTANCE = new PlayerControllerDefinition();

    public PlayerControllerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        // The result of Utils.resolveService for Boolean.class and index 0 is unboxed into a
        // primitive, so a null value throws NullPointerException here instead of defaulting to
        // false; AlwaysEnabledDefinition is one supplier of a true value.
        boolean flag = (Boolean) Utils.resolveService(factory, "$this$factory", (ParametersHolder) o1, "<name for destructuring parameter 0>", Boolean.class, 0);
        // The flag sits third among the constructor arguments, between DeviceApi and
        // HeaderInterceptor.
        return new DrmSessionProvider((DeviceIdentity) factory.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (DeviceApi) factory.get(Reflection.getOrCreateKotlinClass(DeviceApi.class), null, null), flag, (HeaderInterceptor) factory.get(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, null), (SubscriptionApi) factory.get(Reflection.getOrCreateKotlinClass(SubscriptionApi.class), null, null));
    }


}
