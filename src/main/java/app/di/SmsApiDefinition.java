/*
 * Koin definition with no state: invoke resolves a Retrofit by qualifier and returns Retrofit's
 * generated implementation of the SmsApi interface. The parameters holder is unused.
 */
package app.di;

import app.api.SmsApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates SmsApi from the Retrofit registered as "Sms".
 */
public final class SmsApiDefinition extends Lambda<SmsApi> implements Function2<Scope, ParametersHolder, SmsApi> {
    public static final SmsApiDefinition INSTANCE = new SmsApiDefinition();

    public SmsApiDefinition() {
        super(2);
    }

    @Override
    public SmsApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The qualifier must match the Retrofit's registration exactly, because Koin's get throws
        // when nothing is named "Sms".
        return (SmsApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Sms"), null)).create(SmsApi.class);
    }
}
