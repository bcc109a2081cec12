package app.di;

import analytics.DeviceIdentity;
import app.player.DrmSessionProvider;
import app.player.HeaderInterceptor;
import app.util.Utils;
import gd.DeviceApi;
import gd.SubscriptionApi;
import internal.Lambda;
import internal.Reflection;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;

public final class PlayerControllerDefinition extends Lambda implements Function2 {

    public static final PlayerControllerDefinition INSTANCE = new PlayerControllerDefinition();

    public PlayerControllerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        boolean flag = (Boolean) Utils.resolveService(factory, "$this$factory", (ParametersHolder) o1, "<name for destructuring parameter 0>", Boolean.class, 0);
        return new DrmSessionProvider((DeviceIdentity) factory.get(null, Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null), (DeviceApi) factory.get(null, Reflection.getOrCreateKotlinClass(DeviceApi.class), null), flag, (HeaderInterceptor) factory.get(null, Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null), (SubscriptionApi) factory.get(null, Reflection.getOrCreateKotlinClass(SubscriptionApi.class), null));
    }


}
