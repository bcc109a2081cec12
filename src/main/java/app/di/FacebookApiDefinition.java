/*
 * Koin definition that turns the Retrofit instance registered under the FacebookApis name into a
 * FacebookApi implementation. Unlike most definitions here it skips the null checks on its
 * arguments and ignores the parameters.
 */
package app.di;

import app.api.FacebookApi;
import retrofit2.Retrofit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class FacebookApiDefinition extends Lambda<FacebookApi> implements Function2<Scope, ParametersHolder, FacebookApi> {
    public static final FacebookApiDefinition INSTANCE = new FacebookApiDefinition();
    // The module definitions read this singleton as instance.
    public static final FacebookApiDefinition instance = INSTANCE;

    public FacebookApiDefinition() {
        super(2);
    }

    @Override
    public FacebookApi invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Qualifier named = QualifierKt.named("FacebookApis");
        // Retrofit.create builds a proxy whose methods issue calls through that named instance's
        // base URL and client; resolving the unqualified Retrofit instead would use whatever the
        // default one is configured with.
        return (FacebookApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), named, null)).create(FacebookApi.class);
    }
}
