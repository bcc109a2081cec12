/*
 * Holds one WorkManager under two final fields that always refer to the same instance.
 */
package analytics;

import androidx.work.WorkManager;

public final class TimeSourceHolder {
    public final WorkManager source;
    public final WorkManager workManager;

    public TimeSourceHolder(WorkManager source) {
        this.source = source;
        this.workManager = source;
    }
}
