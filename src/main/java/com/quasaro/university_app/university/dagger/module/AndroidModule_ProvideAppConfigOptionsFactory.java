/*
 * Adapts AndroidModule.provideAppConfigOptions to a Factory. Each call to get() first resolves the
 * Application from its provider and then asks the module for a new AppConfigOptions. It rejects a
 * null result. Caching is left to whoever wraps it.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAppConfigOptionsFactory
    implements Factory<AppConfigOptions> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvideAppConfigOptionsFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppConfigOptions get() {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideAppConfigOptions(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used when wiring the component; it wraps the constructor without adding
   * logic.
   */
  public static Factory<AppConfigOptions> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvideAppConfigOptionsFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#provideAppConfigOptions(Application)}. */
  public static AppConfigOptions proxyProvideAppConfigOptions(
      AndroidModule instance, Application application) {
    // Calls the module method directly, bypassing the provider and the null check.
    return instance.provideAppConfigOptions(application);
  }
}
