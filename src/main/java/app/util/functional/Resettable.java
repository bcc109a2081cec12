package app.util.functional;

import re.l_2;

/**
 * Adds reset() to the combined ValueProperty and l_2 contracts.
 */
public interface Resettable<T, V> extends ValueProperty<V>, l_2<T, V> {
    void reset();
}
