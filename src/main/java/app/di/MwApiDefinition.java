/*
 * Koin definition with no state of its own: invoke resolves a Retrofit by qualifier and asks it
 * for the interface implementation.
 */
package app.di;

import app.api.MwApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates MwApi from the Retrofit registered as "Mw".
 */
public final class MwApiDefinition extends Lambda<MwApi> implements Function2<Scope, ParametersHolder, MwApi> {
    public static final MwApiDefinition INSTANCE = new MwApiDefinition();

    public MwApiDefinition() {
        super(2);
    }

    @Override
    public MwApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The qualifier must match the name the Retrofit was registered under. VodApiDefinition
        // resolves the same "Mw" qualifier, so both services share its base URL, client and
        // converters.
        return (MwApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Mw"), null)).create(MwApi.class);
    }
}
