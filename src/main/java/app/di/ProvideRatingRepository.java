/*
 * Builds a RatingRepository that combines the RatingCache and RatingApi from the Koin scope; the
 * request's parameters are not read.
 */
package app.di;

import app.api.RatingApi;
import app.epg.RatingCache;
import app.repository.RatingRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProvideRatingRepository extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProvideRatingRepository INSTANCE = new ProvideRatingRepository();

    public ProvideRatingRepository() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Both lookups run on each call. A missing RatingCache or RatingApi binding makes get
        // throw, and no repository is built.
        Scope single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Like the other repositories in this package, it receives Dispatchers.getIO() rather than the view
        // model's Dispatchers.getDefault().
        return new RatingRepository((RatingCache) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingCache.class), null, null), (RatingApi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingApi.class), null, null), Dispatchers.getIO());
    }
}
