/*
 * Builds a SectionRepository for Koin from the first MAC address that NetworkMonitor reports, the
 * two provider APIs in the scope, and the IO dispatcher.
 */
package app.di;

import analytics.NetworkMonitor;
import app.api.MwProviderApi;
import app.api.ProviderApi;
import app.repository.SectionRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProvideHomeRepository extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProvideHomeRepository INSTANCE = new ProvideHomeRepository();

    public ProvideHomeRepository() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        NetworkMonitor networkMonitor = (NetworkMonitor) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        // The MAC address is fixed when the repository is built: with [A, B] it gets A, and with
        // an empty list firstOrNull passes null. Later changes to the list do not reach this
        // instance.
        return new SectionRepository(kotlin.collections.CollectionsKt.firstOrNull(networkMonitor.getMacAddresses()), (MwProviderApi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MwProviderApi.class), null, null), (ProviderApi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProviderApi.class), null, null), Dispatchers.getIO());
    }
}
