package app.di;

import analytics.DefaultSessionState;
import analytics.SessionStorage;
import br.darkflix.darkflixplus.tv.R;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;
import nb.ContextHelper;

public final class DeviceLoginDefinition extends Lambda implements Function2 {

    public static final DeviceLoginDefinition INSTANCE = new DeviceLoginDefinition();

    public DeviceLoginDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
        return new DefaultSessionState((SessionStorage) single.get(null, Reflection.getOrCreateKotlinClass(SessionStorage.class), null), ContextHelper.androidContext(single).getResources().getBoolean(R.bool.device_login_enabled));
    }


}
