/*
 * Creates the RecordingApi Retrofit service from the Retrofit instance registered under the name
 * "Mw".
 */
package app.di;

import app.api.RecordingApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.qualifier.QualifierKt;

public final class ServiceResolverDefinition extends Lambda<RecordingApi> implements Function2<Scope, ParametersHolder, RecordingApi> {
    public static final ServiceResolverDefinition INSTANCE = new ServiceResolverDefinition();

    public ServiceResolverDefinition() {
        super(2);
    }

    @Override
    public RecordingApi invoke(Scope $this$single, ParametersHolder it) {
        Qualifier qualifier = QualifierKt.named("Mw");
        // Retrofit.create returns a proxy that implements RecordingApi.
        // PlaybackRepositoryDefinition2 then asks the scope for RecordingApi when building
        // RecordingRepository.
        return (RecordingApi) ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(RecordingApi.class);
    }
}
