/*
 * Koin definition: invoke resolves the unqualified RatingRepository and wraps it in a new
 * ContentHolder. It uses no Android context, dispatcher or parameter.
 */
package app.di;

import app.repository.RatingRepository;
import app.tv.ContentHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the single ContentHolder over the RatingRepository single.
 */
public final class SubscriptionRepositoryDefinition extends Lambda<ContentHolder> implements Function2<Scope, ParametersHolder, ContentHolder> {
    public static final SubscriptionRepositoryDefinition INSTANCE = new SubscriptionRepositoryDefinition();

    public SubscriptionRepositoryDefinition() {
        super(2);
    }

    @Override
    public ContentHolder invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin's get throws when no RatingRepository is registered, so this definition cannot
        // resolve before that one can. The holder is given no dispatcher of its own.
        return new ContentHolder((RatingRepository) single.get(Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null));
    }
}
