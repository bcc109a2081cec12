/*
 * Supplies a boxed Long from getTimestamp, with no unit declared.
 */
package app.tv;

public interface DurationSource {
    Long getTimestamp();
}
