package app.di;

import app.api.MediaApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates MediaApi from the Retrofit registered as "Mw".
 */
public final class MediaApiDefinition extends Lambda<MediaApi> implements Function2<Scope, ParametersHolder, MediaApi> {
    public static final MediaApiDefinition INSTANCE = new MediaApiDefinition();

    public MediaApiDefinition() {
        super(2);
    }

    @Override
    public MediaApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return (MediaApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Mw"), null)).create(MediaApi.class);
    }
}
