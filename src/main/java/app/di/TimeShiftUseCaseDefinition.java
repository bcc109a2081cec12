/*
 * Koin definition that builds the TimedRepository from the current Provider's vendorId and the
 * AuthApi. invoke null-checks its arguments, resolves Provider first, then reads the field and
 * resolves AuthApi while the constructor arguments are evaluated.
 */
package app.di;

import app.api.AuthApi;
import app.repository.TimedRepository;
import eu.obvano.data.model.Provider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TimeShiftUseCaseDefinition extends Lambda<TimedRepository> implements Function2<Scope, ParametersHolder, TimedRepository> {
    public static final TimeShiftUseCaseDefinition INSTANCE = new TimeShiftUseCaseDefinition();
    // The module definitions read this singleton as instance.
    public static final TimeShiftUseCaseDefinition instance = INSTANCE;

    public TimeShiftUseCaseDefinition() {
        super(2);
    }

    @Override
    public TimedRepository invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // If no Provider definition exists, this get throws, so AuthApi is never resolved and no
        // repository is built.
        Provider provider = (Provider) single2.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null);
        // vendorId is read from the Provider at construction, as in ProviderDataSourceDefinition.
        // The AuthApi work runs on the IO dispatcher.
        return new TimedRepository(provider.vendorId, (AuthApi) single2.get(Reflection.getOrCreateKotlinClass(AuthApi.class), null, null), Dispatchers.getIO());
    }
}
