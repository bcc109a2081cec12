package app.player;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Only the retry delay is changed; every other decision stays with the default policy.
 */
public final class LoadRetryPolicy extends DefaultLoadErrorHandlingPolicy {

  // Retries the first error at once and every later one after a second.
  @Override public final long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo info) {
    return info.errorCount > 1 ? 1000L : 0L;
  }
}
