/*
 * Koin definition that creates a CacheStore with a fixed Capacity and takes nothing from the
 * container; both arguments are only null-checked.
 */
package app.di;

import app.cache.CacheStore;
import app.config.Capacity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HttpClientDefinition extends Lambda<CacheStore> implements Function2<Scope, ParametersHolder, CacheStore> {
    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();
    // The module definitions read this singleton as instance.
    public static final HttpClientDefinition instance = INSTANCE;

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public CacheStore invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The capacity is a constant in this call, so changing the store's size means editing it
        // here; each invoke makes a new, separate store.
        return new CacheStore(new Capacity(26));
    }
}
