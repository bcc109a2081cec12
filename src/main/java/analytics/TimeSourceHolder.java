package analytics;

/**
 * Holds only the source it is given.
 */
public final class TimeSourceHolder {
    public final t2.q_2 source;

    public TimeSourceHolder(u2.z_2 source) {
        this.source = source;
    }
}
