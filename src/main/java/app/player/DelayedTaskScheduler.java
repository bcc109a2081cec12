package app.player;

import android.os.Handler;

import functions.Function0;

import internal.Lambda;

import lazy.LazyValue;

import logging.Logger;

/**
 * Posts one delayed runnable to the main looper, and any new schedule replaces the pending post.
 */
public final class DelayedTaskScheduler {
    public long delayMs;

    /**
     * Handler and runnable are created once, so removeCallbacks always targets the same runnable
     * instance that was posted.
     */
    public final LazyValue handler = new LazyValue<>(MainHandlerFactory.INSTANCE);
    public final LazyValue delayedRunnable = new LazyValue<>(new DelayedRunnableFactory());
    public Runnable pendingTask;

    // Creates the runnable that is posted to the main handler.
    private final class DelayedRunnableFactory extends Lambda implements Function0 {
        private DelayedRunnableFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new androidx.activity.b_2(DelayedTaskScheduler.this, 25);
        }
    }

    public DelayedTaskScheduler() {
        this.delayMs = 3000L;
    }

    /**
     * Also restores the 3000 ms default, dropping any delay set in between.
     */
    public final void cancelAndReset() {
        Logger.tree.debug("cancel and reset");
        ((Handler) handler.getValue()).removeCallbacks((Runnable) this.delayedRunnable.getValue());
        this.delayMs = 3000L;
    }

    /**
     * Removing first keeps at most one post pending.
     */
    public final void schedule() {
        Logger.tree.debug("scheduling in %d ms", Long.valueOf(this.delayMs));
        ((Handler) this.handler.getValue()).removeCallbacks((Runnable) this.delayedRunnable.getValue());
        ((Handler) this.handler.getValue()).postDelayed((Runnable) this.delayedRunnable.getValue(), this.delayMs);
    }
}
