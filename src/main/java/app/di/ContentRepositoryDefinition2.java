/*
 * Supplies a Koin definition that assembles one ContentSources object from eight repositories
 * looked up in the scope it is called with. Koin calls invoke with the scope as the receiver and
 * the definition parameters as the second argument. The parameters only pass through the checks at
 * the start; every input comes from scope lookups.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.CustomerRepository;
import app.repository.EventRepository;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.VendorRepository;
import app.repository.VodRepository;
import app.tv.ContentSources;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Kotlin lambda of arity two that Koin keeps as a definition and calls whenever it needs to build
 * a ContentSources.
 */
public final class ContentRepositoryDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Stateless shared instance; the class has no fields, so one object can serve every
     * registration.
     */
    public static final ContentRepositoryDefinition2 INSTANCE = new ContentRepositoryDefinition2();

    public ContentRepositoryDefinition2() {
        // Arity two matches the receiver scope and the parameter holder passed to invoke.
        super(2);
    }

    /**
     * Each call runs eight lookups with no qualifier and no parameters, so each one takes the
     * default definition of its type and throws if none is registered; the results go to the
     * constructor in the order written.
     */
    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        return new ContentSources((ChannelRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (CustomerRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (EventRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (RatingRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null), (RecommendationRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RecordingRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), (VendorRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), (VodRepository) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VodRepository.class), null, null));
    }
}
