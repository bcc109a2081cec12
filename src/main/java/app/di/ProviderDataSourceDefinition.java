package app.di;

import app.api.CustomerApi;
import app.repository.CustomerRepository;
import eu.obvano.data.model.Provider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the CustomerRepository.
 */
public final class ProviderDataSourceDefinition extends Lambda<CustomerRepository> implements Function2<Scope, ParametersHolder, CustomerRepository> {
    public static final ProviderDataSourceDefinition INSTANCE = new ProviderDataSourceDefinition();
    // The module definitions read this singleton as instance.
    public static final ProviderDataSourceDefinition instance = INSTANCE;

    public ProviderDataSourceDefinition() {
        super(2);
    }

    @Override
    public CustomerRepository invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The repository takes the Provider's vendorId value as read when this definition runs.
        // TimeShiftUseCaseDefinition passes the same field to its repository.
        Provider provider = (Provider) single.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null);
        return new CustomerRepository(provider.vendorId, (CustomerApi) single.get(Reflection.getOrCreateKotlinClass(CustomerApi.class), null, null), Dispatchers.getIO());
    }
}
