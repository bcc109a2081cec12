/*
 * Wraps a single long, fixed at construction, in an immutable holder.
 */
package analytics;

public final class Timestamp {
    public final long timestamp;

    public Timestamp(int i, long timestamp) {
        this.timestamp = timestamp;
    }
}
