/*
 * Koin definition that turns the Retrofit instance registered under the GoogleApis name into an
 * OAuthApi implementation. It skips the null checks on its arguments and ignores the parameters.
 */
package app.di;

import app.api.OAuthApi;
import retrofit2.Retrofit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class GoogleApiDefinition extends Lambda<OAuthApi> implements Function2<Scope, ParametersHolder, OAuthApi> {
    public static final GoogleApiDefinition INSTANCE = new GoogleApiDefinition();
    // The module definitions read this singleton as instance.
    public static final GoogleApiDefinition instance = INSTANCE;

    public GoogleApiDefinition() {
        super(2);
    }

    @Override
    public OAuthApi invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Qualifier named = QualifierKt.named("GoogleApis");
        // The named qualifier picks which Retrofit builds the proxy, so its base URL and client
        // decide where every OAuthApi call goes.
        return (OAuthApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), named, null)).create(OAuthApi.class);
    }
}
