package app.di;

import kotlin.collections.CollectionsKt;
import app.repository.SmsRepository;
import analytics.NetworkMonitor;
import analytics.ProfileStore;
import analytics.TokenRefreshInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the TokenRefreshInterceptor from device MAC addresses, the profile store and the SMS
 * repository.
 */
public final class EpgRepositoryDefinition2 extends Lambda<TokenRefreshInterceptor> implements Function2<Scope, ParametersHolder, TokenRefreshInterceptor> {
    public static final EpgRepositoryDefinition2 INSTANCE = new EpgRepositoryDefinition2();
    // The module definitions read this singleton as instance.
    public static final EpgRepositoryDefinition2 instance = INSTANCE;

    public EpgRepositoryDefinition2() {
        super(2);
    }

    @Override
    public TokenRefreshInterceptor invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // getMacAddresses is called only once, when the interceptor is built. Its result goes
        // into one string, as the login screen gets them, before being handed over.
        return new TokenRefreshInterceptor(CollectionsKt.joinToString(((NetworkMonitor) single2.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null)).getMacAddresses(), ", ", "", "", -1, "...", null), (ProfileStore) single2.get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null), (SmsRepository) single2.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null));
    }
}
