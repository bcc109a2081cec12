package app.tv;

import android.os.Handler;

import app.tv.ui.ActionRunnable;

/**
 * Holds a lazily created main-thread handler and reset task; the delay starts at 3000 ms and
 * {@link #reset()} restores it.
 */
public final class IdleTimer {

  public final fe.g_2 mainHandler = new fe.g_2<>(MainHandlerFactory.INSTANCE);
  public final fe.g_2 resetTask = new fe.g_2<>(new ResetTaskFactory());
  public long delayMillis = 3000L;
  public Runnable pendingRunnable;

  public IdleTimer() {
  }

  public final void reset() {
    xg.a_2.a.a("cancel and reset");
    ((Handler) mainHandler.getValue()).removeCallbacks((Runnable) resetTask.getValue());
    // This restores the starting delay, whatever it was changed to.
    delayMillis = 3000;
  }

  /** Creates the task that is removed from the handler on reset. */
  private final class ResetTaskFactory extends se.j_2 implements re.a_2 {
    ResetTaskFactory() {
      super(0);
    }

    @Override
    public final Object r() {
      return new ActionRunnable(IdleTimer.this, 5);
    }
  }
}
