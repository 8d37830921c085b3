/*
 * Builds a new Service on every get, reading the context and settings providers afresh each time;
 * nothing is cached.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory implements Factory<Service> {
  public final Provider<Context> contextProvider;
  public final Provider<Settings> settingsProvider;

  public ServiceFactory(Provider<Context> contextProvider,
                        Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
                                      Provider<Settings> settingsProvider) {
    return new ServiceFactory(contextProvider, settingsProvider);
  }

  /**
   * Settings arrive as Object and are cast, so any other type throws ClassCastException here.
   */
  public static Service newInstance(Context context, Object settings) {
    return new Service(context, (Settings) settings);
  }

  @Override
  public Service get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
