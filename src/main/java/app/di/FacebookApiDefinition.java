package app.di;

import app.api.FacebookApi;
import app.network.ServiceFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Creates the FacebookApi from a named ServiceFactory.
 */
public final class FacebookApiDefinition extends Lambda implements Function2<Scope, ParametersHolder, FacebookApi> {
    public static final FacebookApiDefinition INSTANCE = new FacebookApiDefinition();

    public FacebookApiDefinition() {
        super(2);
    }

    @Override
    public FacebookApi invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Qualifier named = androidx.appcompat.widget.d1_2.k(single, "$this$single", parametersHolder, "it", "FacebookApis");
        // Only the ServiceFactory qualified as "FacebookApis" is used. Its base URL and client
        // decide where FacebookApi calls go.
        return (FacebookApi) ((ServiceFactory) single.a(null, Reflection.getOrCreateKotlinClass(ServiceFactory.class), named)).create(FacebookApi.class);
    }
}
