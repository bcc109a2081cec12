/*
 * Koin definition: invoke resolves the unqualified EventRepository and wraps it in a new
 * UiStateHolder. No Android context, dispatcher or parameter is involved.
 */
package app.di;

import app.repository.EventRepository;
import app.tv.UiStateHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the single UiStateHolder over the EventRepository single.
 */
public final class WatchlistRepositoryDefinition extends Lambda<UiStateHolder> implements Function2<Scope, ParametersHolder, UiStateHolder> {
    public static final WatchlistRepositoryDefinition INSTANCE = new WatchlistRepositoryDefinition();

    public WatchlistRepositoryDefinition() {
        super(2);
    }

    @Override
    public UiStateHolder invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin's get throws when no EventRepository is registered, so that definition must be in
        // the started graph for this one to resolve.
        return new UiStateHolder((EventRepository) single.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null));
    }
}
