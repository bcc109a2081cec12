/*
 * Fills a Koin module with the database and its data-access singletons: AppDatabase first, then
 * eleven DAO and cache types, each bound to its own factory lambda in the root scope. Every
 * registration follows one pattern. It builds a Singleton BeanDefinition with no qualifier and no
 * secondary types, wraps it in a SingleInstanceFactory and indexes it by class. It queues the
 * factory for eager creation only when the module's createdAtStart flag is set. DataModule runs
 * this once from its static initializer.
 */
package app.di;

import app.epg.ChannelDao;
import app.epg.EventDao;
import app.epg.CategoryDao;
import app.epg.ProfileDao;
import app.epg.ChannelDao2;
import app.epg.RecordingDao;
import app.epg.PortalDao;
import app.epg.NotificationDao2;
import app.epg.RatingCache;
import app.epg.EpgUpdateDao;
import app.epg.NotificationDao;
import eu.obvano.data.database.AppDatabase;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.Kind;

/**
 * Database and DAOs for the data module.
 */
public final class DataModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Stateless shared instance; DataModule invokes it once on its module.
     */
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    @Override
    public final Unit invoke(Module $this$module) {
        // Throws at once on a null module, before any definition is built.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Every definition here is bound to the root scope, so the instances live as long as the
        // Koin application and not in a narrower scope.
        Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();

        // DB
        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, DatabaseFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // Indexing keys the factory by AppDatabase with a null qualifier, so any unqualified
        // lookup of AppDatabase lands on this factory.
        SingleInstanceFactory factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        HashSet eagerInstances = $this$module.getEagerInstances();
        // The flag is read once and reused for every registration below. DataModule's
        // Module(false) makes it false, so nothing is queued and each singleton is built on its
        // first get and reused after that.
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        // Each type below repeats the same three steps with its own factory lambda. When changing
        // a binding, check the lambda passed as the fourth argument, since it alone decides how
        // the instance is built.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ChannelDao.class), null, DaoFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ProfileDao.class), null, ProfileDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(NotificationDao2.class), null, SubscriptionDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CategoryDao.class), null, FavoriteDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(NotificationDao.class), null, WatchHistoryDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(EventDao.class), null, ProvideEpgDao.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PortalDao.class), null, PrimaryDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(EpgUpdateDao.class), null, ProvideSearchDao.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ChannelDao2.class), null, SecondaryDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RecordingDao.class), null, TertiaryDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        // RatingCache is registered the same way as the DAOs, as an unqualified root-scope
        // singleton.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RatingCache.class), null, RatingDaoDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        factory = new SingleInstanceFactory<>(definition); $this$module.indexPrimaryType(factory);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        // Returns Unit because the class serves as a Kotlin Function1 module builder; its only
        // effects are the registrations on the passed module.
        return Unit.INSTANCE;
    }
}
