/*
 * Resolves a PresenterMap from the Koin scope of the given component, using ServiceFactory's
 * parameters. PlaybackFragment wraps it in a synchronized lazy, so the lookup runs once per
 * fragment.
 */
package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import app.presenters.PresenterMap;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ServiceProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  /**
   * PlaybackFragment passes itself as this component.
   */
  public final ComponentCallbacks callbacks;

  public ServiceProvider(ComponentCallbacks callbacks) {
    super(0);
    this.callbacks = callbacks;
  }

  @Override
  public final Object invoke() {
    ServiceFactory factory = ServiceFactory.instance;
    // Resolves the PresenterMap through the given callbacks object, with ServiceFactory.instance
    // as the first argument.
    return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PresenterMap.class), null, factory);
  }
}
