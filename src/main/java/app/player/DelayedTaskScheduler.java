/*
 * Runs pendingTask on the main thread after a delay that starts at 3 s and grows by half after
 * each run, capped at 60 s; cancelAndReset drops any posted run and restores 3 s. The handler and
 * the single runnable are created lazily and then reused, so removeCallbacks always matches the
 * posted instance.
 */
package app.player;

import android.os.Handler;

import functions.Function0;

import internal.Lambda;

import kotlin.Lazy;

import timber.log.Timber;

public final class DelayedTaskScheduler {
    public long delayMs;

    public final Lazy handler = kotlin.LazyKt.lazy(MainHandlerFactory.INSTANCE);
    public final Lazy delayedRunnable = kotlin.LazyKt.lazy(new DelayedRunnableFactory());
    public Runnable pendingTask;

    // Creates the runnable that is posted to the main handler.
    private final class DelayedRunnableFactory extends Lambda implements Function0 {
        private DelayedRunnableFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The next delay is set only after the task has run, for example 3000 then 4500 then
            // 6750 ms; the runnable does not post itself again.
            return (Runnable) () -> { Runnable task = DelayedTaskScheduler.this.pendingTask; if (task != null) { task.run(); } DelayedTaskScheduler.this.delayMs = Math.min(Math.round(DelayedTaskScheduler.this.delayMs * 1.5d), 60000L); };
        }
    }

    public DelayedTaskScheduler() {
        this.delayMs = 3000L;
    }

    public final void cancelAndReset() {
        Timber.d("cancel and reset");
        ((Handler) handler.getValue()).removeCallbacks((Runnable) this.delayedRunnable.getValue());
        this.delayMs = 3000L;
    }

    /**
     * Removing first keeps at most one run pending.
     */
    public final void schedule() {
        Timber.d("scheduling in %d ms", Long.valueOf(this.delayMs));
        ((Handler) this.handler.getValue()).removeCallbacks((Runnable) this.delayedRunnable.getValue());
        ((Handler) this.handler.getValue()).postDelayed((Runnable) this.delayedRunnable.getValue(), this.delayMs);
    }
}
