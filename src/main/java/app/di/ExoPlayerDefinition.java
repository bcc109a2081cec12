package app.di;

import app.player.AdsMediaSourceFactory;
import assertions.StateChecks;
import drm.DrmManagerProvider;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import md.AppCacheFactory;
import nb.ContextHelper;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;
import suppliers.FactorySupplier;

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
        com.google.android.exoplayer2.upstream.a_2.a_3 cachedFactory = (com.google.android.exoplayer2.upstream.a_2.a_3) factory.get(null, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a_2.a_3.class), ContextHelper.named("cached"));
        com.google.android.exoplayer2.upstream.a_2.a_3 plainFactory = (com.google.android.exoplayer2.upstream.a_2.a_3) factory.get(null, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a_2.a_3.class), null);
        AdsMediaSourceFactory mediaSourceFactory = new AdsMediaSourceFactory(cachedFactory, plainFactory);
        mediaSourceFactory.drmProvider = (DrmManagerProvider) factory.get(AlwaysEnabledDefinition.INSTANCE, Reflection.getOrCreateKotlinClass(DrmManagerProvider.class), null);
        com.google.android.exoplayer2.j_2.b_2 builder = new com.google.android.exoplayer2.j_2.b_2(ContextHelper.androidContext(factory));
        StateChecks.checkState(!builder.t);
        builder.d_3 = new FactorySupplier(mediaSourceFactory, 0);
        AppCacheFactory appCacheFactory = new AppCacheFactory(ContextHelper.androidContext(factory));
        StateChecks.checkState(!builder.t);
        builder.c = new FactorySupplier(appCacheFactory, 1);
        StateChecks.checkState(!builder.t);
        builder.s = false;
        StateChecks.checkState(!builder.t);
        builder.t = true;
        return new com.google.android.exoplayer2.k_2(builder);
    }


}
