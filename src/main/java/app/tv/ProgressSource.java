/*
 * Supplies a boxed Long from getPosition, with no unit declared.
 */
package app.tv;

public interface ProgressSource {
    Long getPosition();
}
