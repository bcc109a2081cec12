/*
 * Gets a TvGuideAdapter from the component's Koin scope and passes the stored provider to Koin as
 * the parameter source. The adapter definition then receives the values the provider builds, such
 * as the in-player flag.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;

import app.tvguide.TvGuideAdapter;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class ViewModelResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentCallbacks callbacks;
    public final kotlin.jvm.functions.Function0 provider;

    @Override
    public final Object invoke() {
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(callbacks);
        kotlin.reflect.KClass type = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvGuideAdapter.class);
        return scope.get(type, null, provider);
    }

    public ViewModelResolver(ComponentCallbacks callbacks, TvGuideArgsProvider provider) {
        super(0);
        this.callbacks = callbacks;
        this.provider = provider;
    }
}
