package eu.obvano.tv.fragments;

public final class ServiceFactory extends se.j_2 implements re.a_2 {
  public static final ServiceFactory instance;

  static {
    instance = new ServiceFactory();
  }

  public ServiceFactory() {
    super(0);
  }

  @Override
  public final Object r() {
    // Builds the value that ServiceProvider passes with the SettingsRepository lookup.
    return r9.b_2.d0(null, null);
  }
}
