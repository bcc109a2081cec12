/*
 * Creates the VendorApi Retrofit service from the Retrofit instance registered under the name
 * "Mw".
 */
package app.di;

import app.api.VendorApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.qualifier.QualifierKt;

public final class ConfigResolverDefinition extends Lambda<VendorApi> implements Function2<Scope, ParametersHolder, VendorApi> {
    public static final ConfigResolverDefinition INSTANCE = new ConfigResolverDefinition();

    public ConfigResolverDefinition() {
        super(2);
    }

    @Override
    public VendorApi invoke(Scope $this$single, ParametersHolder it) {
        Qualifier qualifier = QualifierKt.named("Mw");
        // Retrofit.create builds a proxy that implements VendorApi. ProviderDefinition and
        // ServiceResolverDefinition resolve the same "Mw" Retrofit, so all three services share
        // its configuration.
        return (VendorApi) ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(VendorApi.class);
    }
}
