package app.di;

import gd.AuthApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import nb.ContextHelper;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;
import app.net.Retrofit;

public final class AuthApiDefinition extends Lambda implements Function2 {

    public static final AuthApiDefinition INSTANCE = new AuthApiDefinition();

    public AuthApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
        return ((Retrofit) single.get(null, Reflection.getOrCreateKotlinClass(Retrofit.class), ContextHelper.named("Mw"))).create(AuthApi.class);
    }


}
