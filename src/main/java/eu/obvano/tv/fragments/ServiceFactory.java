package eu.obvano.tv.fragments;

import org.koin.core.parameter.ParametersHolderKt;

public final class ServiceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final ServiceFactory instance;

  static {
    instance = new ServiceFactory();
  }

  public ServiceFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    // Builds the value that ServiceProvider passes with the PresenterMap lookup.
    return ParametersHolderKt.parametersOf(null, null);
  }
}
