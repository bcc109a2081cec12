/*
 * Assembles a new ExoPlayer on each invocation. Two DataSource.Factory bindings feed an
 * AdsMediaSourceFactory, and that factory gets a DrmSessionManagerProvider resolved with a true
 * parameter. An AppCacheFactory becomes the renderers factory and platform diagnostics are turned
 * off. The caller owns the returned player.
 */
package app.di;

import app.player.AdsMediaSourceFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import md.AppCacheFactory;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.upstream.DataSource;
import org.koin.core.qualifier.QualifierKt;

public final class ExoPlayerDefinition extends Lambda implements Function2 {

    public static final ExoPlayerDefinition INSTANCE = new ExoPlayerDefinition();

    public ExoPlayerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
        // The "cached" qualifier picks a DataSource.Factory binding distinct from the unqualified
        // one on the next line; swapping them changes which constructor argument receives which
        // factory.
        DataSource.Factory cachedFactory = (DataSource.Factory) factory.get(Reflection.getOrCreateKotlinClass(DataSource.Factory.class), QualifierKt.named("cached"), null);
        DataSource.Factory plainFactory = (DataSource.Factory) factory.get(Reflection.getOrCreateKotlinClass(DataSource.Factory.class), null, null);
        AdsMediaSourceFactory mediaSourceFactory = new AdsMediaSourceFactory(cachedFactory, plainFactory);
        // AlwaysEnabledDefinition passes parametersOf(true) to the DrmSessionManagerProvider
        // definition; the field is set before the media source factory is handed to the builder.
        mediaSourceFactory.drmSessionManagerProvider = (DrmSessionManagerProvider) factory.get(Reflection.getOrCreateKotlinClass(DrmSessionManagerProvider.class), null, AlwaysEnabledDefinition.INSTANCE);
        // androidContext is read twice, once for the builder and once for AppCacheFactory; both
        // fail if Koin has no Android context.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(ModuleExtKt.androidContext(factory));
        builder.setMediaSourceFactory(mediaSourceFactory);
        AppCacheFactory appCacheFactory = new AppCacheFactory(ModuleExtKt.androidContext(factory));
        builder.setRenderersFactory(appCacheFactory);
        // ExoPlayer.Builder allows build only once, so the builder stays local to this invocation
        // and a fresh one is made each time.
        builder.setUsePlatformDiagnostics(false);
        return builder.build();
    }


}
