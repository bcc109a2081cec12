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

/**
 * Declares ten worker definitions in one module. Every block repeats the same five steps with its
 * own worker class: qualifier, definition, registration, binding, index entry.
 */
public final class WorkerModuleDefinition extends se.j_2 implements re.l_2 {
    public static final WorkerModuleDefinition INSTANCE = new WorkerModuleDefinition();

    public WorkerModuleDefinition() {
        super(1);
    }

    // Each worker is declared as a factory in the root scope, then bound to the worker base type
    // and indexed under that binding.
    @Override
    public final Object b(Object receiver) {
        og.a_2 module = (og.a_2) receiver;
        se.i_2.f(module, "$this$module");

        // The qualifier is built from the worker's own class. This keeps the definitions apart
        // even though they all share one binding type.
        qg.c_2 atvQualifier = new qg.c_2(se.t_2.a(AtvHomepageRowsWorker.class));
        AtvHomepageRowsWorkerFactory atvFactory = AtvHomepageRowsWorkerFactory.INSTANCE;
        // Every definition below reuses this same root scope qualifier.
        qg.b_2 rootScopeQualifier = rg.b_2.e;
        kg.a_2 atvDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(AtvHomepageRowsWorker.class), atvQualifier, atvFactory, 2);
        mg.b_2 atvInstance = new mg.a_2<>(atvDefinition);
        // The instance is added to the module before its binding and index entry, which both refer
        // to this same instance.
        module.a(atvInstance);
        se.d atvBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 atvBound = atvInstance.a;
        // The field f is reassigned, not changed in place, so the definition keeps the collection
        // returned by F0. That collection covers both the old entries and the worker base type.
        atvBound.f = ge.m_2.F0(atvBinding, (Collection) atvBound.f);
        kg.a_2 atvMapped = atvInstance.a;
        // The index key combines the base type with the definition's c and a_5 fields. The keys
        // must stay distinct across all ten blocks, or a later put replaces an earlier entry in
        // module.d.
        String atvMapping = nb.h_2.g(atvBinding, atvMapped.c, atvMapped.a_5);
        // The mapping is null-checked before it is used as a key.
        se.i_2.f(atvMapping, "mapping");
        module.d.put(atvMapping, atvInstance);

        // ClearCacheWorker follows the same steps, with its own class as qualifier.
        qg.c_2 clearCacheQualifier = new qg.c_2(se.t_2.a(ClearCacheWorker.class));
        ClearCacheWorkerFactory clearCacheFactory = ClearCacheWorkerFactory.INSTANCE;
        kg.a_2 clearCacheDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(ClearCacheWorker.class), clearCacheQualifier, clearCacheFactory, 2);
        mg.b_2 clearCacheInstance = new mg.a_2<>(clearCacheDefinition);
        module.a(clearCacheInstance);
        se.d clearCacheBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 clearCacheBound = clearCacheInstance.a;
        clearCacheBound.f = ge.m_2.F0(clearCacheBinding, (Collection) clearCacheBound.f);
        kg.a_2 clearCacheMapped = clearCacheInstance.a;
        String clearCacheMapping = nb.h_2.g(clearCacheBinding, clearCacheMapped.c, clearCacheMapped.a_5);
        se.i_2.f(clearCacheMapping, "mapping");
        module.d.put(clearCacheMapping, clearCacheInstance);

        // ClearMyListCacheWorker follows the same steps.
        qg.c_2 clearMyListQualifier = new qg.c_2(se.t_2.a(ClearMyListCacheWorker.class));
        ClearMyListCacheWorkerFactory clearMyListFactory = ClearMyListCacheWorkerFactory.INSTANCE;
        kg.a_2 clearMyListDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(ClearMyListCacheWorker.class), clearMyListQualifier, clearMyListFactory, 2);
        mg.b_2 clearMyListInstance = new mg.a_2<>(clearMyListDefinition);
        module.a(clearMyListInstance);
        se.d clearMyListBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 clearMyListBound = clearMyListInstance.a;
        clearMyListBound.f = ge.m_2.F0(clearMyListBinding, (Collection) clearMyListBound.f);
        kg.a_2 clearMyListMapped = clearMyListInstance.a;
        String clearMyListMapping = nb.h_2.g(clearMyListBinding, clearMyListMapped.c, clearMyListMapped.a_5);
        se.i_2.f(clearMyListMapping, "mapping");
        module.d.put(clearMyListMapping, clearMyListInstance);

        // ClearRecordingsCacheWorker follows the same steps.
        qg.c_2 clearRecordingsQualifier = new qg.c_2(se.t_2.a(ClearRecordingsCacheWorker.class));
        ClearRecordingsCacheWorkerFactory clearRecordingsFactory = ClearRecordingsCacheWorkerFactory.INSTANCE;
        kg.a_2 clearRecordingsDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(ClearRecordingsCacheWorker.class), clearRecordingsQualifier, clearRecordingsFactory, 2);
        mg.b_2 clearRecordingsInstance = new mg.a_2<>(clearRecordingsDefinition);
        module.a(clearRecordingsInstance);
        se.d clearRecordingsBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 clearRecordingsBound = clearRecordingsInstance.a;
        clearRecordingsBound.f = ge.m_2.F0(clearRecordingsBinding, (Collection) clearRecordingsBound.f);
        kg.a_2 clearRecordingsMapped = clearRecordingsInstance.a;
        String clearRecordingsMapping = nb.h_2.g(clearRecordingsBinding, clearRecordingsMapped.c, clearRecordingsMapped.a_5);
        se.i_2.f(clearRecordingsMapping, "mapping");
        module.d.put(clearRecordingsMapping, clearRecordingsInstance);

        // DeleteOldDatabaseItemsWorker follows the same steps. Its builder object comes from a
        // class named ...Definition, but it fills the same role as the ...Factory objects above.
        qg.c_2 deleteOldItemsQualifier = new qg.c_2(se.t_2.a(DeleteOldDatabaseItemsWorker.class));
        DeleteOldItemsWorkerDefinition deleteOldItemsFactory = DeleteOldItemsWorkerDefinition.INSTANCE;
        kg.a_2 deleteOldItemsDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(DeleteOldDatabaseItemsWorker.class), deleteOldItemsQualifier, deleteOldItemsFactory, 2);
        mg.b_2 deleteOldItemsInstance = new mg.a_2<>(deleteOldItemsDefinition);
        module.a(deleteOldItemsInstance);
        se.d deleteOldItemsBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 deleteOldItemsBound = deleteOldItemsInstance.a;
        deleteOldItemsBound.f = ge.m_2.F0(deleteOldItemsBinding, (Collection) deleteOldItemsBound.f);
        kg.a_2 deleteOldItemsMapped = deleteOldItemsInstance.a;
        String deleteOldItemsMapping = nb.h_2.g(deleteOldItemsBinding, deleteOldItemsMapped.c, deleteOldItemsMapped.a_5);
        se.i_2.f(deleteOldItemsMapping, "mapping");
        module.d.put(deleteOldItemsMapping, deleteOldItemsInstance);

        // DeleteRealmFilesWorker also takes its builder object from a ...Definition singleton.
        qg.c_2 deleteRealmQualifier = new qg.c_2(se.t_2.a(DeleteRealmFilesWorker.class));
        DeleteRealmFilesWorkerDefinition deleteRealmFactory = DeleteRealmFilesWorkerDefinition.INSTANCE;
        kg.a_2 deleteRealmDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(DeleteRealmFilesWorker.class), deleteRealmQualifier, deleteRealmFactory, 2);
        mg.b_2 deleteRealmInstance = new mg.a_2<>(deleteRealmDefinition);
        module.a(deleteRealmInstance);
        se.d deleteRealmBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 deleteRealmBound = deleteRealmInstance.a;
        deleteRealmBound.f = ge.m_2.F0(deleteRealmBinding, (Collection) deleteRealmBound.f);
        kg.a_2 deleteRealmMapped = deleteRealmInstance.a;
        String deleteRealmMapping = nb.h_2.g(deleteRealmBinding, deleteRealmMapped.c, deleteRealmMapped.a_5);
        se.i_2.f(deleteRealmMapping, "mapping");
        module.d.put(deleteRealmMapping, deleteRealmInstance);

        // MotvAnalyticsWorker is registered the same way, through MotvAnalyticsWorkerDefinition.
        qg.c_2 analyticsQualifier = new qg.c_2(se.t_2.a(MotvAnalyticsWorker.class));
        MotvAnalyticsWorkerDefinition analyticsFactory = MotvAnalyticsWorkerDefinition.INSTANCE;
        kg.a_2 analyticsDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(MotvAnalyticsWorker.class), analyticsQualifier, analyticsFactory, 2);
        mg.b_2 analyticsInstance = new mg.a_2<>(analyticsDefinition);
        module.a(analyticsInstance);
        se.d analyticsBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 analyticsBound = analyticsInstance.a;
        analyticsBound.f = ge.m_2.F0(analyticsBinding, (Collection) analyticsBound.f);
        kg.a_2 analyticsMapped = analyticsInstance.a;
        String analyticsMapping = nb.h_2.g(analyticsBinding, analyticsMapped.c, analyticsMapped.a_5);
        se.i_2.f(analyticsMapping, "mapping");
        module.d.put(analyticsMapping, analyticsInstance);

        // PreferredEdgeWorker is registered through PreferredEdgeWorkerDefinition.
        qg.c_2 preferredEdgeQualifier = new qg.c_2(se.t_2.a(PreferredEdgeWorker.class));
        PreferredEdgeWorkerDefinition preferredEdgeFactory = PreferredEdgeWorkerDefinition.INSTANCE;
        kg.a_2 preferredEdgeDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(PreferredEdgeWorker.class), preferredEdgeQualifier, preferredEdgeFactory, 2);
        mg.b_2 preferredEdgeInstance = new mg.a_2<>(preferredEdgeDefinition);
        module.a(preferredEdgeInstance);
        se.d preferredEdgeBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 preferredEdgeBound = preferredEdgeInstance.a;
        preferredEdgeBound.f = ge.m_2.F0(preferredEdgeBinding, (Collection) preferredEdgeBound.f);
        kg.a_2 preferredEdgeMapped = preferredEdgeInstance.a;
        String preferredEdgeMapping = nb.h_2.g(preferredEdgeBinding, preferredEdgeMapped.c, preferredEdgeMapped.a_5);
        se.i_2.f(preferredEdgeMapping, "mapping");
        module.d.put(preferredEdgeMapping, preferredEdgeInstance);

        // RegisterFirebaseIdWorker is registered through RegisterFirebaseIdWorkerDefinition.
        qg.c_2 firebaseIdQualifier = new qg.c_2(se.t_2.a(RegisterFirebaseIdWorker.class));
        RegisterFirebaseIdWorkerDefinition firebaseIdFactory = RegisterFirebaseIdWorkerDefinition.INSTANCE;
        kg.a_2 firebaseIdDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(RegisterFirebaseIdWorker.class), firebaseIdQualifier, firebaseIdFactory, 2);
        mg.b_2 firebaseIdInstance = new mg.a_2<>(firebaseIdDefinition);
        module.a(firebaseIdInstance);
        se.d firebaseIdBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 firebaseIdBound = firebaseIdInstance.a;
        firebaseIdBound.f = ge.m_2.F0(firebaseIdBinding, (Collection) firebaseIdBound.f);
        kg.a_2 firebaseIdMapped = firebaseIdInstance.a;
        String firebaseIdMapping = nb.h_2.g(firebaseIdBinding, firebaseIdMapped.c, firebaseIdMapped.a_5);
        se.i_2.f(firebaseIdMapping, "mapping");
        module.d.put(firebaseIdMapping, firebaseIdInstance);

        // TrackSelectionWorker goes back to a ...Factory object and is the last of the ten
        // entries.
        qg.c_2 trackSelectionQualifier = new qg.c_2(se.t_2.a(TrackSelectionWorker.class));
        TrackSelectionWorkerFactory trackSelectionFactory = TrackSelectionWorkerFactory.INSTANCE;
        kg.a_2 trackSelectionDefinition = new kg.a_2<>(rootScopeQualifier, se.t_2.a(TrackSelectionWorker.class), trackSelectionQualifier, trackSelectionFactory, 2);
        mg.b_2 trackSelectionInstance = new mg.a_2<>(trackSelectionDefinition);
        module.a(trackSelectionInstance);
        se.d trackSelectionBinding = se.t_2.a(androidx.work.c_2.class);
        kg.a_2 trackSelectionBound = trackSelectionInstance.a;
        trackSelectionBound.f = ge.m_2.F0(trackSelectionBinding, (Collection) trackSelectionBound.f);
        kg.a_2 trackSelectionMapped = trackSelectionInstance.a;
        String trackSelectionMapping = nb.h_2.g(trackSelectionBinding, trackSelectionMapped.c, trackSelectionMapped.a_5);
        se.i_2.f(trackSelectionMapping, "mapping");
        module.d.put(trackSelectionMapping, trackSelectionInstance);
        // The module is filled in place, so the return value carries nothing.
        return fe.i_2.a;
    }
}
