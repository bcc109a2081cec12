/*
 * Supplies call-time parameters holding a single false value, used by PlayerDefinition when it
 * resolves the DrmSessionManagerProvider factory.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Parameters definition holding a single {@code false} value.
 */
public final class FalseFlagDefinition extends Lambda implements Function0 {
    public static final FalseFlagDefinition INSTANCE = new FalseFlagDefinition();

    public FalseFlagDefinition() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // A new ParametersHolder is built on every invoke, so the lookup that uses it always sees
        // exactly one Boolean at index 0.
        return ParametersHolderKt.parametersOf(Boolean.FALSE);
    }
}
