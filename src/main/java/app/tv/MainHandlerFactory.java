package app.tv;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory extends se.j_2 implements re.a_2 {

  public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

  public MainHandlerFactory() {
    super(0);
  }

  @Override
  public final Object r() {
    // Every call builds a new Handler bound to the main looper.
    return new Handler(Looper.getMainLooper());
  }
}
