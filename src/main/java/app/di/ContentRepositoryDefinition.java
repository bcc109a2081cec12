/*
 * Resolves the DAO, API, device identity and RecentIdTracker from the scope and builds a
 * VodRepository that runs its work on the IO dispatcher. The tracker is wrapped in an EdgeProvider
 * adapter rather than handed over directly.
 */
package app.di;

import analytics.DeviceIdentity;
import analytics.EdgeProvider;
import analytics.RecentIdTracker;
import app.api.VodApi;
import app.epg.EpgUpdateDao;
import app.repository.VodRepository;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the single VodRepository. Its edge preferences come from the RecentIdTracker single.
 */
public final class ContentRepositoryDefinition extends Lambda<VodRepository> implements Function2<Scope, ParametersHolder, VodRepository> {
    public static final ContentRepositoryDefinition INSTANCE = new ContentRepositoryDefinition();

    public ContentRepositoryDefinition() {
        super(2);
    }

    @Override
    public VodRepository invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The tracker is resolved once, when this single is built; each later call to the adapter
        // uses that same instance.
        final RecentIdTracker tracker = (RecentIdTracker) single.get(Reflection.getOrCreateKotlinClass(RecentIdTracker.class), null, null);
        // Each adapter method delegates on every call, so the repository reads the tracker's
        // current excluded and unseen ids rather than a snapshot taken at construction.
        EdgeProvider edgeProvider = new EdgeProvider() {
            @Override
            public Set<Long> getExcludedIds() {
                return tracker.getExcludedIds();
            }

            @Override
            public List<Long> getUnseenIds() {
                return tracker.getUnseenIds();
            }
        };
        // Dispatchers.getIO() gives the repository the blocking-I/O thread pool. Each get resolves
        // by type with no qualifier and fails if no definition is registered.
        return new VodRepository((EpgUpdateDao) single.get(Reflection.getOrCreateKotlinClass(EpgUpdateDao.class), null, null), (VodApi) single.get(Reflection.getOrCreateKotlinClass(VodApi.class), null, null), (DeviceIdentity) single.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), edgeProvider, Dispatchers.getIO());
    }
}
