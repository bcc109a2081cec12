/*
 * Registers the player layer in Koin's root scope. Three singletons: TrackHost, the unqualified
 * DataSource.Factory and the one named "cached". Four factories: DrmSessionManagerProvider, the
 * ExoPlayer named "preview", Heartbeater and PlayerSession. Singletons go through
 * SingleInstanceFactory and may be queued for eager creation when the module's createdAtStart flag
 * is set. Factories go through FactoryInstanceFactory and are built anew on every get, which is
 * why PlayerDefinition produces a fresh player stack each time.
 */
package app.di;

import eu.obvano.player.Heartbeater;
import eu.obvano.player.PlayerSession;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import app.player.TrackHost;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.QualifierKt;

public final class PlayerModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PlayerModuleDefinition INSTANCE = new PlayerModuleDefinition();

    public PlayerModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();

        // TrackHost is a singleton, so every PlayerSession built by PlayerDefinition shares one
        // instance through DroidlogicAdapter.
        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TrackHost.class), null, TrackHostDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        HashSet eagerInstances = $this$module.getEagerInstances();
        // Read once for all singleton registrations. PlayerModule passes false, so none of them is
        // created eagerly.
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        // The unqualified DataSource.Factory; PlayerDefinition resolves it with a null qualifier.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, HttpDataSourceFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        // Same type as above but keyed by the name "cached", so both definitions coexist and
        // PlayerDefinition picks between them by qualifier.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), QualifierKt.named("cached"), CacheDataSourceFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory temp = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(temp);
        if (createdAtStart) {
            eagerInstances.add(temp);
        }

        // Close callback of the cached data source factory
        Callbacks callbacks = new Callbacks<>(CacheReleaseCallback.INSTANCE);
        // The definition is read back from the factory just indexed, so the callback lands on the
        // object that factory holds.
        definition = temp.getBeanDefinition();
        // CacheReleaseCallback runs when Koin closes this singleton instance, tying cleanup of the
        // cached factory to the Koin lifecycle.
        definition.setCallbacks(callbacks);

        // Kind 2 registers factories, kind 1 singletons
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.drm.DrmSessionManagerProvider.class), null, PlayerControllerDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        // Factory definitions are indexed but never added to the eager set, since a factory has no
        // single instance to create at start.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
        // The "preview" ExoPlayer is keyed by name, so it does not clash with any unqualified
        // ExoPlayer lookup.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.ExoPlayer.class), QualifierKt.named("preview"), ExoPlayerDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Heartbeater.class), null, PlayerPresenterFactory.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
        // Because this is a Factory, every PlayerSession request reruns PlayerDefinition and
        // builds a new ExoPlayer, media session and, when chosen, MediaPlayer.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PlayerSession.class), null, PlayerDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(definition));

        // Returns Unit; the registrations on the passed module are the only effect.
        return Unit.INSTANCE;
    }
}
