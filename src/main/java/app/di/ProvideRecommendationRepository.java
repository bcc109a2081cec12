/*
 * Builds a RecommendationRepository from the HomepageApi in the Koin scope and the IO dispatcher;
 * the request's parameters go unread.
 */
package app.di;

import app.api.HomepageApi;
import app.repository.RecommendationRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProvideRecommendationRepository extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProvideRecommendationRepository INSTANCE = new ProvideRecommendationRepository();

    public ProvideRecommendationRepository() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");

        // AtvHomepageRowsWorkerFactory asks the scope for a RecommendationRepository. Where this
        // builder is the one bound to that type, what it returns is what those workers receive.
        return new RecommendationRepository((HomepageApi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomepageApi.class), null, null), Dispatchers.getIO());
    }
}
