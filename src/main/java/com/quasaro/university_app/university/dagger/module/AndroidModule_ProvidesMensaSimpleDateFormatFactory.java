/*
 * Adapts AndroidModule.providesMensaSimpleDateFormat to a Factory. On each get() it resolves the
 * Application, lets the module pick the locale from the language resource, and rejects a null
 * result.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.helper.SafeDateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesMensaSimpleDateFormatFactory
    implements Factory<SafeDateFormat> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvidesMensaSimpleDateFormatFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafeDateFormat get() {
    // Each call rebuilds the format; the component keeps one only because it wraps this factory in
    // DoubleCheck.
    return Preconditions.checkNotNull(
        module.providesMensaSimpleDateFormat(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeDateFormat> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvidesMensaSimpleDateFormatFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#providesMensaSimpleDateFormat(Application)}. */
  public static SafeDateFormat proxyProvidesMensaSimpleDateFormat(
      AndroidModule instance, Application application) {
    // Direct call to the module; the locale rule ("de" gives German, otherwise English) still
    // applies.
    return instance.providesMensaSimpleDateFormat(application);
  }
}
