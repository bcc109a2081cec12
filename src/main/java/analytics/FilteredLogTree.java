package analytics;

/**
 * Tree whose filtering runs before the base handler sees the message.
 */
public final class FilteredLogTree extends timber.log.Timber.DebugTree {
    // Only priority 5 (warn) and above are passed on.
    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        if (priority >= 5) {
            super.log(priority, tag, message, t);
        }
    }
}
