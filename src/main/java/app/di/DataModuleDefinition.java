package app.di;

import app.epg.ChannelDao;
import app.epg.EventDao;
import dao.FavoriteDao;
import app.epg.ProfileDao;
import dao.ProviderDao;
import app.epg.RecordingDao;
import dao.SmsDao;
import dao.SubscriptionDao;
import dao.VendorDao;
import dao.VodDao;
import dao.WatchHistoryDao;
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

/**
 * Database and DAOs for the data module.
 */
public final class DataModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Shared stateless instance used by DataModule to fill its module.
     */
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        // Arity 1: the lambda takes the Module being filled.
        super(1);
    }

    @Override
    public final Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Every definition in this module is bound to this root scope qualifier.
        Qualifier rootScope = ScopeRegistry.e;

        // DB
        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, DatabaseFactory.INSTANCE, 1);
        // The final argument 1 marks a single-instance definition, matching the
        // SingleInstanceFactory returned here; kind 2 is used for factories in
        // PlayerModuleDefinition.
        SingleInstanceFactory factory = a2.b_2.h(definition, $this$module);
        // eagerInstances and createdAtStart are read once and reused below. A factory joins
        // eagerInstances only when createdAtStart is true, and DataModule passes false.
        HashSet eagerInstances = $this$module.c;
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        // ChannelDao uses DaoFactory; every other DAO has its own definition object.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ChannelDao.class), null, DaoFactory.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ProfileDao.class), null, ProfileDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SubscriptionDao.class), null, SubscriptionDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(FavoriteDao.class), null, FavoriteDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(WatchHistoryDao.class), null, WatchHistoryDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(EventDao.class), null, EventDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SmsDao.class), null, SmsDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(VodDao.class), null, VodDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        // All DAOs are unqualified, so each DAO class can have only one binding in this module.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ProviderDao.class), null, ProviderDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RecordingDao.class), null, RecordingDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(VendorDao.class), null, VendorDaoDefinition.INSTANCE, 1);
        factory = a2.b_2.h(definition, $this$module);
        if (createdAtStart) {
            eagerInstances.add(factory);
        }

        // Unit return completes the Function1 contract. The module itself is changed in place.
        return Unit.INSTANCE;
    }
}
