/*
 * Creates the AuthApi service from the Retrofit instance bound under the "Mw" qualifier; the
 * ParametersHolder argument is cast and checked but never read, so callers need supply no
 * parameters.
 */
package app.di;

import app.api.AuthApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.qualifier.QualifierKt;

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
        // The "Mw" qualifier selects that specific Retrofit binding, so AuthApi requests use its
        // base URL and converters; an unqualified or differently named Retrofit would not be
        // chosen, and Koin throws if none is bound under "Mw".
        return ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Mw"), null)).create(AuthApi.class);
    }


}
