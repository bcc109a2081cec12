package app.util.functional;

import kotlin.jvm.functions.Function1;

/**
 * Adds reset() to the combined ValueProperty and Function1 contracts.
 */
public interface Resettable<T, V> extends ValueProperty<V>, Function1<T, V> {
    void reset();
}
