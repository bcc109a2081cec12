/*
 * Fills a Koin module with ten background worker definitions, one per worker class. Each worker is
 * registered as a factory in the root scope, qualified by its own class, and then also bound to
 * ListenableWorker. The same steps repeat for each worker: create the definition and its instance
 * factory, index it under its own type, add the base type, and put a second mapping under the base
 * type. Because every key includes the worker's own qualifier, all ten ListenableWorker mappings
 * stay distinct and a lookup of the base type must name the worker to pick one.
 */
package app.di;

import eu.obvano.data.utils.ClearCacheWorker;
import eu.obvano.data.utils.ClearMyListCacheWorker;
import eu.obvano.data.utils.ClearRecordingsCacheWorker;
import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker;
import eu.obvano.data.utils.DeleteRealmFilesWorker;
import eu.obvano.data.utils.MotvAnalyticsWorker;
import eu.obvano.data.utils.PreferredEdgeWorker;
import eu.obvano.data.utils.TrackSelectionWorker;
import eu.obvano.tv.utils.AtvHomepageRowsWorker;
import eu.obvano.tv.utils.RegisterFirebaseIdWorker;

import java.util.Collection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.registry.ScopeRegistry;
import androidx.work.ListenableWorker;

/**
 * Kotlin lambda of arity one; invoke receives the Module to fill and returns Unit.
 */
public final class WorkerModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Stateless shared instance, used by the holder that builds the module.
     */
    public static final WorkerModuleDefinition INSTANCE = new WorkerModuleDefinition();

    public WorkerModuleDefinition() {
        // Arity one: the module being filled.
        super(1);
    }

    // Each worker is declared as a factory in the root scope, then bound to the worker base type
    // and indexed under that binding.
    @Override
    public final Object invoke(Object receiver) {
        Module module = (Module) receiver;
        se.i_2.f(module, "$this$module");

        // Qualifying by the worker's own class keeps each definition's keys unique; all ten share
        // the ListenableWorker binding, so without distinct qualifiers each later mapping put
        // would overwrite the one before it.
        TypeQualifier atvQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AtvHomepageRowsWorker.class));
        // The factory is stored in the definition, not called here; Koin runs it when the worker
        // is resolved.
        AtvHomepageRowsWorkerFactory atvFactory = AtvHomepageRowsWorkerFactory.INSTANCE;
        // Every definition in the module shares this root scope qualifier, so workers resolve from
        // the global scope rather than a child scope.
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Kind.Factory with an empty secondary type list: the worker class is its only type until
        // the base type is added below.
        BeanDefinition atvDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AtvHomepageRowsWorker.class), atvQualifier, atvFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        // A FactoryInstanceFactory creates a new worker on every resolution instead of caching
        // one.
        InstanceFactory atvInstance = new FactoryInstanceFactory<>(atvDefinition);
        // Indexes under the key made from the worker class, its qualifier and the root scope, so a
        // direct lookup by the worker class with that qualifier finds it.
        module.indexPrimaryType(atvInstance);
        // The base type every worker here is also bound to.
        kotlin.reflect.KClass atvBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition atvBound = atvInstance.getBeanDefinition();
        // plus returns a new list and leaves the old one unchanged, so the result must be set back
        // on the definition for the extra type to be recorded.
        atvBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) atvBound.getSecondaryTypes(), atvBinding));
        BeanDefinition atvMapped = atvInstance.getBeanDefinition();
        // The key combines ListenableWorker, this worker's type qualifier and the root scope
        // qualifier; the keys built for the other workers differ only in the qualifier part.
        String atvMapping = BeanDefinitionKt.indexKey(atvBinding, atvMapped.getQualifier(), atvMapped.getScopeQualifier());
        se.i_2.f(atvMapping, "mapping");
        // indexPrimaryType does not index secondary types, so this put is what lets a
        // ListenableWorker lookup with this qualifier reach the factory.
        module.getMappings().put(atvMapping, atvInstance);

        // Same sequence for ClearCacheWorker; only the class, qualifier and factory change.
        TypeQualifier clearCacheQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClearCacheWorker.class));
        ClearCacheWorkerFactory clearCacheFactory = ClearCacheWorkerFactory.INSTANCE;
        BeanDefinition clearCacheDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClearCacheWorker.class), clearCacheQualifier, clearCacheFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory clearCacheInstance = new FactoryInstanceFactory<>(clearCacheDefinition);
        // Primary index for ClearCacheWorker under its own qualifier.
        module.indexPrimaryType(clearCacheInstance);
        kotlin.reflect.KClass clearCacheBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition clearCacheBound = clearCacheInstance.getBeanDefinition();
        // Records the base type on the definition, replacing the list with the extended copy.
        clearCacheBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) clearCacheBound.getSecondaryTypes(), clearCacheBinding));
        BeanDefinition clearCacheMapped = clearCacheInstance.getBeanDefinition();
        String clearCacheMapping = BeanDefinitionKt.indexKey(clearCacheBinding, clearCacheMapped.getQualifier(), clearCacheMapped.getScopeQualifier());
        se.i_2.f(clearCacheMapping, "mapping");
        // Distinct from the first mapping only by qualifier, so both base type entries survive.
        module.getMappings().put(clearCacheMapping, clearCacheInstance);

        // Same sequence for ClearMyListCacheWorker.
        TypeQualifier clearMyListQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClearMyListCacheWorker.class));
        ClearMyListCacheWorkerFactory clearMyListFactory = ClearMyListCacheWorkerFactory.INSTANCE;
        BeanDefinition clearMyListDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClearMyListCacheWorker.class), clearMyListQualifier, clearMyListFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory clearMyListInstance = new FactoryInstanceFactory<>(clearMyListDefinition);
        module.indexPrimaryType(clearMyListInstance);
        kotlin.reflect.KClass clearMyListBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition clearMyListBound = clearMyListInstance.getBeanDefinition();
        // The definition's secondary types gain ListenableWorker, just as for the workers above.
        clearMyListBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) clearMyListBound.getSecondaryTypes(), clearMyListBinding));
        BeanDefinition clearMyListMapped = clearMyListInstance.getBeanDefinition();
        String clearMyListMapping = BeanDefinitionKt.indexKey(clearMyListBinding, clearMyListMapped.getQualifier(), clearMyListMapped.getScopeQualifier());
        se.i_2.f(clearMyListMapping, "mapping");
        // Third base type mapping, again kept apart by the worker qualifier.
        module.getMappings().put(clearMyListMapping, clearMyListInstance);

        // Same sequence for ClearRecordingsCacheWorker.
        TypeQualifier clearRecordingsQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClearRecordingsCacheWorker.class));
        ClearRecordingsCacheWorkerFactory clearRecordingsFactory = ClearRecordingsCacheWorkerFactory.INSTANCE;
        BeanDefinition clearRecordingsDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClearRecordingsCacheWorker.class), clearRecordingsQualifier, clearRecordingsFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        // New instance per resolution, as for every worker here.
        InstanceFactory clearRecordingsInstance = new FactoryInstanceFactory<>(clearRecordingsDefinition);
        module.indexPrimaryType(clearRecordingsInstance);
        kotlin.reflect.KClass clearRecordingsBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition clearRecordingsBound = clearRecordingsInstance.getBeanDefinition();
        clearRecordingsBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) clearRecordingsBound.getSecondaryTypes(), clearRecordingsBinding));
        BeanDefinition clearRecordingsMapped = clearRecordingsInstance.getBeanDefinition();
        String clearRecordingsMapping = BeanDefinitionKt.indexKey(clearRecordingsBinding, clearRecordingsMapped.getQualifier(), clearRecordingsMapped.getScopeQualifier());
        se.i_2.f(clearRecordingsMapping, "mapping");
        // Base type mapping for the recordings cache worker.
        module.getMappings().put(clearRecordingsMapping, clearRecordingsInstance);

        // Same sequence for DeleteOldDatabaseItemsWorker; its factory type is named as a
        // definition rather than a factory, but it fills the same slot in the BeanDefinition.
        TypeQualifier deleteOldItemsQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeleteOldDatabaseItemsWorker.class));
        DeleteOldItemsWorkerDefinition deleteOldItemsFactory = DeleteOldItemsWorkerDefinition.INSTANCE;
        BeanDefinition deleteOldItemsDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeleteOldDatabaseItemsWorker.class), deleteOldItemsQualifier, deleteOldItemsFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory deleteOldItemsInstance = new FactoryInstanceFactory<>(deleteOldItemsDefinition);
        // Primary index under the worker class and its qualifier.
        module.indexPrimaryType(deleteOldItemsInstance);
        kotlin.reflect.KClass deleteOldItemsBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition deleteOldItemsBound = deleteOldItemsInstance.getBeanDefinition();
        deleteOldItemsBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) deleteOldItemsBound.getSecondaryTypes(), deleteOldItemsBinding));
        BeanDefinition deleteOldItemsMapped = deleteOldItemsInstance.getBeanDefinition();
        String deleteOldItemsMapping = BeanDefinitionKt.indexKey(deleteOldItemsBinding, deleteOldItemsMapped.getQualifier(), deleteOldItemsMapped.getScopeQualifier());
        se.i_2.f(deleteOldItemsMapping, "mapping");
        // Base type mapping for the old items worker.
        module.getMappings().put(deleteOldItemsMapping, deleteOldItemsInstance);

        // Same sequence for DeleteRealmFilesWorker, with its own definition lambda as factory.
        TypeQualifier deleteRealmQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeleteRealmFilesWorker.class));
        DeleteRealmFilesWorkerDefinition deleteRealmFactory = DeleteRealmFilesWorkerDefinition.INSTANCE;
        BeanDefinition deleteRealmDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeleteRealmFilesWorker.class), deleteRealmQualifier, deleteRealmFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory deleteRealmInstance = new FactoryInstanceFactory<>(deleteRealmDefinition);
        module.indexPrimaryType(deleteRealmInstance);
        kotlin.reflect.KClass deleteRealmBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition deleteRealmBound = deleteRealmInstance.getBeanDefinition();
        // Adds the base type to this worker's definition.
        deleteRealmBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) deleteRealmBound.getSecondaryTypes(), deleteRealmBinding));
        BeanDefinition deleteRealmMapped = deleteRealmInstance.getBeanDefinition();
        String deleteRealmMapping = BeanDefinitionKt.indexKey(deleteRealmBinding, deleteRealmMapped.getQualifier(), deleteRealmMapped.getScopeQualifier());
        se.i_2.f(deleteRealmMapping, "mapping");
        // Base type mapping for the files worker.
        module.getMappings().put(deleteRealmMapping, deleteRealmInstance);

        // Same sequence for MotvAnalyticsWorker.
        TypeQualifier analyticsQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MotvAnalyticsWorker.class));
        MotvAnalyticsWorkerDefinition analyticsFactory = MotvAnalyticsWorkerDefinition.INSTANCE;
        BeanDefinition analyticsDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MotvAnalyticsWorker.class), analyticsQualifier, analyticsFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory analyticsInstance = new FactoryInstanceFactory<>(analyticsDefinition);
        // Primary index for the analytics worker.
        module.indexPrimaryType(analyticsInstance);
        kotlin.reflect.KClass analyticsBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition analyticsBound = analyticsInstance.getBeanDefinition();
        analyticsBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) analyticsBound.getSecondaryTypes(), analyticsBinding));
        BeanDefinition analyticsMapped = analyticsInstance.getBeanDefinition();
        String analyticsMapping = BeanDefinitionKt.indexKey(analyticsBinding, analyticsMapped.getQualifier(), analyticsMapped.getScopeQualifier());
        se.i_2.f(analyticsMapping, "mapping");
        // Base type mapping for the analytics worker.
        module.getMappings().put(analyticsMapping, analyticsInstance);

        // Same sequence for PreferredEdgeWorker.
        TypeQualifier preferredEdgeQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreferredEdgeWorker.class));
        PreferredEdgeWorkerDefinition preferredEdgeFactory = PreferredEdgeWorkerDefinition.INSTANCE;
        BeanDefinition preferredEdgeDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreferredEdgeWorker.class), preferredEdgeQualifier, preferredEdgeFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory preferredEdgeInstance = new FactoryInstanceFactory<>(preferredEdgeDefinition);
        module.indexPrimaryType(preferredEdgeInstance);
        kotlin.reflect.KClass preferredEdgeBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition preferredEdgeBound = preferredEdgeInstance.getBeanDefinition();
        // Adds the base type to the definition.
        preferredEdgeBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) preferredEdgeBound.getSecondaryTypes(), preferredEdgeBinding));
        BeanDefinition preferredEdgeMapped = preferredEdgeInstance.getBeanDefinition();
        String preferredEdgeMapping = BeanDefinitionKt.indexKey(preferredEdgeBinding, preferredEdgeMapped.getQualifier(), preferredEdgeMapped.getScopeQualifier());
        se.i_2.f(preferredEdgeMapping, "mapping");
        // Base type mapping for the preferred edge worker.
        module.getMappings().put(preferredEdgeMapping, preferredEdgeInstance);

        // Same sequence for RegisterFirebaseIdWorker.
        TypeQualifier firebaseIdQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RegisterFirebaseIdWorker.class));
        RegisterFirebaseIdWorkerDefinition firebaseIdFactory = RegisterFirebaseIdWorkerDefinition.INSTANCE;
        BeanDefinition firebaseIdDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RegisterFirebaseIdWorker.class), firebaseIdQualifier, firebaseIdFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory firebaseIdInstance = new FactoryInstanceFactory<>(firebaseIdDefinition);
        module.indexPrimaryType(firebaseIdInstance);
        kotlin.reflect.KClass firebaseIdBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition firebaseIdBound = firebaseIdInstance.getBeanDefinition();
        // Adds the base type to the definition.
        firebaseIdBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) firebaseIdBound.getSecondaryTypes(), firebaseIdBinding));
        BeanDefinition firebaseIdMapped = firebaseIdInstance.getBeanDefinition();
        String firebaseIdMapping = BeanDefinitionKt.indexKey(firebaseIdBinding, firebaseIdMapped.getQualifier(), firebaseIdMapped.getScopeQualifier());
        se.i_2.f(firebaseIdMapping, "mapping");
        // Base type mapping for the registration worker.
        module.getMappings().put(firebaseIdMapping, firebaseIdInstance);

        // Same sequence for TrackSelectionWorker, the last of the ten.
        TypeQualifier trackSelectionQualifier = new TypeQualifier(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackSelectionWorker.class));
        TrackSelectionWorkerFactory trackSelectionFactory = TrackSelectionWorkerFactory.INSTANCE;
        BeanDefinition trackSelectionDefinition = new BeanDefinition<>(rootScopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackSelectionWorker.class), trackSelectionQualifier, trackSelectionFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        InstanceFactory trackSelectionInstance = new FactoryInstanceFactory<>(trackSelectionDefinition);
        // Primary index for the track selection worker.
        module.indexPrimaryType(trackSelectionInstance);
        kotlin.reflect.KClass trackSelectionBinding = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition trackSelectionBound = trackSelectionInstance.getBeanDefinition();
        trackSelectionBound.setSecondaryTypes(kotlin.collections.CollectionsKt.plus((Collection) trackSelectionBound.getSecondaryTypes(), trackSelectionBinding));
        BeanDefinition trackSelectionMapped = trackSelectionInstance.getBeanDefinition();
        String trackSelectionMapping = BeanDefinitionKt.indexKey(trackSelectionBinding, trackSelectionMapped.getQualifier(), trackSelectionMapped.getScopeQualifier());
        se.i_2.f(trackSelectionMapping, "mapping");
        // Last base type mapping; after it the module holds ten primary entries and ten
        // ListenableWorker entries.
        module.getMappings().put(trackSelectionMapping, trackSelectionInstance);
        // Unit is the empty result the Function1 contract expects.
        return kotlin.Unit.INSTANCE;
    }
}
