/*
 * Builds an AnalyticsTracker from the TimeSourceHolder and ProfileStore resolved from the Koin
 * scope. Call-time parameters are checked but not read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import analytics.ProfileStore;
import analytics.TimeSourceHolder;
import app.tv.AnalyticsTracker;

public final class SessionManagerDefinition extends Lambda<AnalyticsTracker> implements Function2<Scope, ParametersHolder, AnalyticsTracker> {
    public static final SessionManagerDefinition INSTANCE = new SessionManagerDefinition();

    public SessionManagerDefinition() {
        super(2);
    }

    @Override
    public AnalyticsTracker invoke(Scope $this$single, ParametersHolder it) {
        // Null checks come before both lookups. The constructor takes the time source first and
        // the profile store second, and each lookup fails if its class has no definition in the
        // scope.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AnalyticsTracker((TimeSourceHolder) $this$single.get(Reflection.getOrCreateKotlinClass(TimeSourceHolder.class), null, null), (ProfileStore) $this$single.get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null));
    }
}
