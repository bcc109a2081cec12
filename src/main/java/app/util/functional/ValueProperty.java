package app.util.functional;

/**
 * A holder of one value of type V; Resettable adds the function and reset() contracts to it.
 * Declares no members of its own: nothing reads one through this type.
 */
public interface ValueProperty<V> {
}
