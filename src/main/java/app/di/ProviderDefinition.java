/*
 * Creates the HomepageApi Retrofit service from the Retrofit instance registered under the name
 * "Mw".
 */
package app.di;

import app.api.HomepageApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.qualifier.QualifierKt;

public final class ProviderDefinition extends Lambda<HomepageApi> implements Function2<Scope, ParametersHolder, HomepageApi> {
    public static final ProviderDefinition INSTANCE = new ProviderDefinition();

    public ProviderDefinition() {
        super(2);
    }

    @Override
    public HomepageApi invoke(Scope $this$single, ParametersHolder it) {
        Qualifier qualifier = QualifierKt.named("Mw");
        // Retrofit.create returns a proxy that implements HomepageApi. It shares the "Mw" Retrofit
        // with the VendorApi and RecordingApi definitions, so a change to that Retrofit affects
        // all three.
        return (HomepageApi) ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(HomepageApi.class);
    }
}
