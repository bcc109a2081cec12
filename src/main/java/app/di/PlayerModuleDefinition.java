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

public final class PlayerModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PlayerModuleDefinition INSTANCE = new PlayerModuleDefinition();

    public PlayerModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Qualifier rootScope = ScopeRegistry.e;

        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TrackHost.class), null, TrackHostDefinition.INSTANCE, 1);
        SingleInstanceFactory factory = a2.b_2.h(definition, $this$module);
        // eagerInstances and createdAtStart are read once and reused. With PlayerModule passing
        // false, nothing is added.
        HashSet eagerInstances = $this$module.c;
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a_2.a_3.class), null, DataSourceFactoryDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        // A second binding for the same class, told apart only by the "cached" qualifier.
        // PlayerDefinition asks for both.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a_2.a_3.class), nb.h_2.i("cached"), CachedDataSourceFactoryDefinition.INSTANCE, 1);
        // Kept in temp because its definition gets close callbacks after registration.
        SingleInstanceFactory temp = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(temp);
        }

        // Close callback of the cached data source factory
        Callbacks callbacks = new Callbacks<>(CachedDataSourceFactoryOnClose.INSTANCE);
        definition = temp.a;
        // Attached after the factory exists by changing the definition it holds. Only the "cached"
        // binding has an onClose.
        definition.g = callbacks;

        // Kind 2 registers factories, kind 1 singletons
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(r4.b_2.class), null, DrmProviderDefinition.INSTANCE, 2);
        // The drmSessionManager definition is added with FactoryInstanceFactory directly; the
        // other kind-2 definitions go through o_2.r.
        $this$module.a(new FactoryInstanceFactory<>(definition));
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.j_2.class), nb.h_2.i("preview"), PreviewPlayerDefinition.INSTANCE, 2);
        androidx.fragment.app.o_2.r(definition, $this$module);
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Heartbeater.class), null, HeartbeaterDefinition.INSTANCE, 2);
        androidx.fragment.app.o_2.r(definition, $this$module);
        // A factory, so each request builds a new player. Callers must pass PlayerType and a Long
        // cache size.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PlayerSession.class), null, PlayerDefinition.INSTANCE, 2);
        androidx.fragment.app.o_2.r(definition, $this$module);

        return Unit.INSTANCE;
    }
}
