package app.di;

import app.api.OAuthApi;
import app.network.ServiceFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Creates the OAuthApi from a named ServiceFactory.
 */
public final class GoogleApiDefinition extends Lambda implements Function2<Scope, ParametersHolder, OAuthApi> {
    public static final GoogleApiDefinition INSTANCE = new GoogleApiDefinition();

    public GoogleApiDefinition() {
        super(2);
    }

    @Override
    public OAuthApi invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Qualifier named = androidx.appcompat.widget.d1_2.k(single, "$this$single", parametersHolder, "it", "GoogleApis");
        // Only the ServiceFactory qualified as "GoogleApis" is used. OAuthApi inherits that
        // binding's base URL and client.
        return (OAuthApi) ((ServiceFactory) single.a(null, Reflection.getOrCreateKotlinClass(ServiceFactory.class), named)).create(OAuthApi.class);
    }
}
