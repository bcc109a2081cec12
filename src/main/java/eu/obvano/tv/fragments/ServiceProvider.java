package eu.obvano.tv.fragments;

import android.content.ComponentCallbacks;

import presenters.SettingsRepository;

public final class ServiceProvider extends se.j_2 implements re.a_2 {
  public final ComponentCallbacks callbacks;

  public ServiceProvider(ComponentCallbacks callbacks) {
    super(0);
    this.callbacks = callbacks;
  }

  @Override
  public final Object r() {
    ServiceFactory factory = ServiceFactory.instance;
    // Resolves SettingsRepository through the given callbacks object, with ServiceFactory.instance
    // as the first argument.
    return gf.b_2.L(callbacks).a(factory, se.t_2.a(SettingsRepository.class), null);
  }
}
