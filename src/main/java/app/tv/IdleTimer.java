package app.tv;

import android.os.Handler;

import app.tv.ui.ActionRunnable;

/**
 * Holds a lazily created main-thread handler and reset task; the delay starts at 3000 ms and
 * {@link #reset()} restores it.
 */
public final class IdleTimer {

  public final kotlin.Lazy mainHandler = kotlin.LazyKt.lazy(MainHandlerFactory.INSTANCE);
  public final kotlin.Lazy resetTask = kotlin.LazyKt.lazy(new ResetTaskFactory());
  public long delayMillis = 3000L;
  public Runnable pendingRunnable;

  public IdleTimer() {
  }

  /*
   * The timer under the names the YouTube player uses it by as its retry schedule: cancel
   * is reset, the handler and the task it posts, and the action each retry runs.
   */
  public final void cancel() {
    reset();
  }

  public final Handler getHandler() {
    return (Handler) mainHandler.getValue();
  }

  public final Runnable getRetryRunnable() {
    return (Runnable) resetTask.getValue();
  }

  public final Runnable getRetryAction() {
    return pendingRunnable;
  }

  public final void setRetryAction(Runnable action) {
    pendingRunnable = action;
  }

  public final void reset() {
    timber.log.Timber.d("cancel and reset");
    ((Handler) mainHandler.getValue()).removeCallbacks((Runnable) resetTask.getValue());
    // This restores the starting delay, whatever it was changed to.
    delayMillis = 3000;
  }

  /** Creates the task that is removed from the handler on reset. */
  private final class ResetTaskFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ResetTaskFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      return new ActionRunnable(IdleTimer.this, 5);
    }
  }
}
