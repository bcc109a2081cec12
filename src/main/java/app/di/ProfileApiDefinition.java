package app.di;

import gd.ProfileApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import app.net.Retrofit;
import nb.ContextHelper;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;

public final class ProfileApiDefinition extends Lambda implements Function2 {

    public static final ProfileApiDefinition INSTANCE = new ProfileApiDefinition();

    public ProfileApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
        return ((Retrofit) single.get(null, Reflection.getOrCreateKotlinClass(Retrofit.class), ContextHelper.named("Mw"))).create(ProfileApi.class);
    }


}
