/*
 * Supplies a SafeDateFormat to Dagger by passing the Application from its provider into
 * AndroidModule.providesStandardSimpleDateFormat. get() resolves the Application at call time and
 * turns a null result into a NullPointerException with the given message. create is the static way
 * to build the factory, while the proxy calls the module method directly without the null check.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.helper.SafeDateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesStandardSimpleDateFormatFactory
    implements Factory<SafeDateFormat> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvidesStandardSimpleDateFormatFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafeDateFormat get() {
    // Nothing is cached here, so each get() calls the module method again with a freshly resolved
    // Application.
    return Preconditions.checkNotNull(
        module.providesStandardSimpleDateFormat(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeDateFormat> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvidesStandardSimpleDateFormatFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#providesStandardSimpleDateFormat(Application)}. */
  public static SafeDateFormat proxyProvidesStandardSimpleDateFormat(
      AndroidModule instance, Application application) {
    return instance.providesStandardSimpleDateFormat(application);
  }
}
