/*
 * Koin definition that builds a RepositoryManager over a fixed list of twelve repositories, each
 * looked up in the scope and viewed as a RefreshEmitter. The manager receives them as one list, so
 * it can handle all of them through that one type. Every lookup uses no qualifier and no
 * parameters, so each repository's default definition must be registered before this one runs.
 */
package app.di;

import analytics.RefreshEmitter;
import app.repository.ChannelCategoryRepository;
import app.repository.ChannelRepository;
import app.repository.CustomerRepository;
import app.repository.EventRepository;
import app.repository.LoggerRepository;
import app.repository.ProfileRepository;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.RepositoryManager;
import app.repository.SmsRepository;
import app.repository.SyncTask;
import app.repository.VodRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Kotlin lambda of arity two that Koin calls to build the RepositoryManager.
 */
public final class RepositoryAggregateDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Stateless shared instance; no fields, so one object serves every registration.
     */
    public static final RepositoryAggregateDefinition INSTANCE = new RepositoryAggregateDefinition();

    public RepositoryAggregateDefinition() {
        // Arity two: the receiver scope and the parameter holder.
        super(2);
    }

    /**
     * A list entry is added by inserting its lookup into the array at the wanted position; the
     * repository's class must be registered and must implement RefreshEmitter, or building the
     * manager fails.
     */
    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        // Both inputs are only checked; nothing is read from the parameter holder.
        se.i_2.f(it, "it");
        // Each lookup is cast to RefreshEmitter. A registered class that does not implement it
        // fails with ClassCastException when this definition runs. The array order is the order
        // handed to CollectionsKt.listOf.
        return new RepositoryManager(kotlin.collections.CollectionsKt.listOf(new RefreshEmitter[]{(RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoggerRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncTask.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), (RefreshEmitter) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VodRepository.class), null, null)}));
    }
}
