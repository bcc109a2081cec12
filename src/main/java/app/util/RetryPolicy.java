/*
 * Tracks consecutive failed requests and the earliest time the next attempt may run. onResult
 * either clears the failure count on success or records a failure and sets nextRetryTime, and
 * isReady compares the clock with that time. All state methods synchronize on the instance.
 */
package app.util;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlinx.coroutines.b0_2;

import timing.ClockUtils;

public final class RetryPolicy {
    public static final long LONG_DELAY = TimeUnit.HOURS.toMillis(24L); // 1 day
    public static final long MAX_DELAY = TimeUnit.MINUTES.toMillis(30L); // 30 minutes

    public long nextRetryTime;
    public int failureCount;
    public final ClockUtils backoffConfig;

    public RetryPolicy() {
        if (b0_2.c == null) {
            Pattern pattern = ClockUtils.PATTERN;
            b0_2.c = new b0_2(5);
        }
        b0_2 clock = b0_2.c;
        if (ClockUtils.instance == null) {
            ClockUtils.instance = new ClockUtils(clock);
        }
        this.backoffConfig = ClockUtils.instance;
    }

    public synchronized long computeDelay(int failureCode) {
        boolean shortDelay;
        // Code 429 and any 5xx get the growing short delay; every other failure waits LONG_DELAY.
        if (failureCode == 429) shortDelay = true;
        else shortDelay = failureCode >= 500 && failureCode < 600;

        if (!shortDelay)
            return LONG_DELAY;

        // The base is in milliseconds: after 3 failures it is 8 ms plus 0 to 999 ms of jitter,
        // capped at MAX_DELAY.
        double exponentialDelay = Math.pow(2.0, failureCount);
        long jitter = (long) (Math.random() * 1000.0);
        return (long)Math.min(exponentialDelay + jitter, MAX_DELAY);
    }

    public synchronized boolean isReady() {
        return failureCount == 0 || System.currentTimeMillis() > nextRetryTime;
    }

    public synchronized void reset() {
        failureCount = 0;
    }

    public synchronized void onResult(int resultCode) {
        boolean success;
        // 401 and 404 count as success, so they clear the failure count and add no delay.
        success = resultCode >= 200 && resultCode < 300 || resultCode == 401 || resultCode == 404;
        if (success) {
            reset();
            return;
        }

        failureCount++;
        long delay = computeDelay(resultCode);
        nextRetryTime = System.currentTimeMillis() + delay;
    }
}
