package app.di;

import app.converter.ImageDataSourceAdapter;
import app.ext.ContextHelper;
import app.http.HttpClient;
import app.network.ServiceFactory;
import app.serialization.ImageDataSource;
import eu.obvano.data.model.Provider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Builds the ServiceFactory that talks to the Widevine proxy.
 */
public final class WidevineDrmClientDefinition extends Lambda implements Function2<Scope, ParametersHolder, ServiceFactory> {
    public static final WidevineDrmClientDefinition INSTANCE = new WidevineDrmClientDefinition();

    public WidevineDrmClientDefinition() {
        super(2);
    }

    @Override
    public ServiceFactory invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ServiceFactory.Builder builder = new ServiceFactory.Builder();
        // The base URL is the Provider's widevineProxyUrl, so this factory's requests target the
        // proxy.
        builder.baseUrl(((Provider) single.a(null, Reflection.getOrCreateKotlinClass(Provider.class), null)).widevineProxyUrl);
        // The qualifier selects the HttpClient registered as "WidevineProxy", not the unnamed one.
        // Dropping it changes which client carries proxy traffic.
        Qualifier named = ContextHelper.named("WidevineProxy");
        Scope scope2 = single;
        Qualifier qualifier = named;
        HttpClient httpClient = (HttpClient) scope2.a(null, Reflection.getOrCreateKotlinClass(HttpClient.class), qualifier);
        builder.client = httpClient;
        // The adapter wraps the ImageDataSource from this scope and is appended after any adapters
        // the builder already holds.
        ImageDataSourceAdapter adapter = new ImageDataSourceAdapter((ImageDataSource) single.a(null, Reflection.getOrCreateKotlinClass(ImageDataSource.class), null));
        builder.adapters.add(adapter);
        return builder.build();
    }
}
