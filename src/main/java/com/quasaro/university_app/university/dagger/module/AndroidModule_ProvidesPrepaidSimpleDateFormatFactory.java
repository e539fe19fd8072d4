/*
 * Adapts AndroidModule.providesPrepaidSimpleDateFormat to a Factory. On each get() it resolves the
 * Application, builds a SafeDateFormat from the prepaid_date_format resource through the module,
 * and rejects a null result.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.helper.SafeDateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesPrepaidSimpleDateFormatFactory
    implements Factory<SafeDateFormat> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvidesPrepaidSimpleDateFormatFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafeDateFormat get() {
    // The format string comes from the Application's resources, so it follows the app's current
    // resource configuration at call time.
    return Preconditions.checkNotNull(
        module.providesPrepaidSimpleDateFormat(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeDateFormat> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvidesPrepaidSimpleDateFormatFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#providesPrepaidSimpleDateFormat(Application)}. */
  public static SafeDateFormat proxyProvidesPrepaidSimpleDateFormat(
      AndroidModule instance, Application application) {
    // Direct call to the module with a caller-supplied Application, skipping the null check.
    return instance.providesPrepaidSimpleDateFormat(application);
  }
}
