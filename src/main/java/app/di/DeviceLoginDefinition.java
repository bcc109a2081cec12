/*
 * Builds a DefaultSessionState from the scope's SessionStorage and a boolean resource that
 * switches device login on or off; the ParametersHolder is only cast and checked.
 */
package app.di;

import analytics.DefaultSessionState;
import analytics.SessionStorage;
import br.darkflix.darkflixplus.tv.R;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.qualifier.QualifierKt;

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
        // The flag is read from R.bool.device_login_enabled on each invocation, so it can vary by
        // resource qualifier or build without code changes; androidContext fails if Koin was
        // started without an Android context.
        return new DefaultSessionState((SessionStorage) single.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null), ModuleExtKt.androidContext(single).getResources().getBoolean(R.bool.device_login_enabled));
    }


}
