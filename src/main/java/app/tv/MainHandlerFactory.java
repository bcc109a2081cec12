/*
 * Lazy initializer that builds a Handler bound to the main looper, so posted work runs on the main
 * thread.
 */
package app.tv;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

  public MainHandlerFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new Handler(Looper.getMainLooper());
  }
}
