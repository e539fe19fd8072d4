/*
 * Adapts AndroidModule.providesSimpleSimpleDateFormat to a Factory for the date_simple format. On
 * each get() it resolves the Application and builds the format from the general_simple_date_format
 * resource. It rejects a null result.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.helper.SafeDateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesSimpleSimpleDateFormatFactory
    implements Factory<SafeDateFormat> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvidesSimpleSimpleDateFormatFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafeDateFormat get() {
    // A null result throws a NullPointerException with this message; otherwise a new format is
    // returned on each call.
    return Preconditions.checkNotNull(
        module.providesSimpleSimpleDateFormat(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeDateFormat> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvidesSimpleSimpleDateFormatFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#providesSimpleSimpleDateFormat(Application)}. */
  public static SafeDateFormat proxyProvidesSimpleSimpleDateFormat(
      AndroidModule instance, Application application) {
    // Direct call to the module with a caller-supplied Application, without the null check.
    return instance.providesSimpleSimpleDateFormat(application);
  }
}
