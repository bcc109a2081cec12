package app.tv;

import android.os.Handler;

public final class RetryScheduler {

    /**
     * The key handler calls onRetry with the number typed so far; HandlerFactory calls onFailure with it on each message whose what is 1.
     */
    public interface RetryListener {
        void onRetry(int retryAttempt);
        void onFailure(int retryCount);
    }

    public RetryListener listener;
    public int retryCount;
    public long retryDelayMillis = 1000;
    public long lastRetryTime;

    public final kotlin.Lazy handlerLazy;

    public RetryScheduler(int mask) {
        this.handlerLazy = kotlin.LazyKt.lazy(
                new HandlerFactory(this));
    }

    public RetryScheduler() {
        this(0);
    }

    /**
     * The cast expects handlerLazy to yield the main-looper Handler built by HandlerFactory.
     */
    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }
}
