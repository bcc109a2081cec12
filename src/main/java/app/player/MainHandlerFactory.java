/*
 * Creates, on each invoke, a Handler on the main looper; DelayedTaskScheduler passes INSTANCE to
 * lazy so it builds one handler.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import functions.Function0;

import internal.Lambda;

public final class MainHandlerFactory extends Lambda implements Function0 {

  public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

  public MainHandlerFactory() {
    super(0);
  }

  @Override public final Object invoke() {
    return new Handler(Looper.getMainLooper());
  }
}
