/*
 * A single-method check that answers true or false for one object.
 */
package app.util.functional;

public interface Predicate<T> {
    boolean test(Object obj);
}
