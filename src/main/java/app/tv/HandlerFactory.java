/*
 * Builds a main-looper Handler for RetryScheduler's lazy field. On a message whose what is 1, it
 * passes the owner's retryCount to listener.onFailure, zeroes the count and stamps lastRetryTime,
 * and every message is reported as handled.
 */
package app.tv;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RetryScheduler owner;

    public HandlerFactory(RetryScheduler owner)
    {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        return new Handler(Looper.getMainLooper(), (message) -> {
            if (message.what == 1) {
                // The delayed message commits the number typed so far; the next entry starts afresh.
                this.owner.listener.onFailure(this.owner.retryCount);
                this.owner.retryCount = 0;
                this.owner.lastRetryTime = System.currentTimeMillis();
            }
            return true;
        });
    }
}
