/*
 * Koin definition: invoke resolves the current Provider and the VendorApi from the scope and
 * builds a VendorRepository on the IO dispatcher. The parameters holder is unused.
 */
package app.di;

import app.api.VendorApi;
import app.repository.VendorRepository;
import eu.obvano.data.model.Provider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the single VendorRepository for the vendor of the selected provider.
 */
public final class ProviderSyncRepositoryDefinition extends Lambda<VendorRepository> implements Function2<Scope, ParametersHolder, VendorRepository> {
    public static final ProviderSyncRepositoryDefinition INSTANCE = new ProviderSyncRepositoryDefinition();

    public ProviderSyncRepositoryDefinition() {
        super(2);
    }

    @Override
    public VendorRepository invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike MwClientDefinition, which tolerates a missing Provider through getOrNull, this
        // get throws when none is registered. The repository can therefore only be built once a
        // Provider definition resolves.
        Provider provider = (Provider) single.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null);
        return new VendorRepository(provider.vendorId, (VendorApi) single.get(Reflection.getOrCreateKotlinClass(VendorApi.class), null, null), Dispatchers.getIO());
    }
}
