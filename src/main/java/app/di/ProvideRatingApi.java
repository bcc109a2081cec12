/*
 * Supplies RatingApi by having Retrofit implement the interface.
 */
package app.di;

import app.api.RatingApi;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Builds RatingApi from the retrofit2.Retrofit instance selected by the "Mw" qualifier.
 */
public final class ProvideRatingApi extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProvideRatingApi INSTANCE = new ProvideRatingApi();

    public ProvideRatingApi() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        // Sharing the "Mw" name with ProvideEpgApi means both APIs come from one Retrofit binding,
        // with its base URL, converters and HTTP client.
        StringQualifier qualifier = QualifierKt.named("Mw");

        // If nothing is bound under that name, get throws before create runs.
        return (RatingApi) ((retrofit2.Retrofit) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class), qualifier, null)).create(RatingApi.class);
    }
}
