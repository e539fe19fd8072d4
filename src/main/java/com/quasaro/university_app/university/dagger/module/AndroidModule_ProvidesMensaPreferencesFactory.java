/*
 * Adapts AndroidModule.providesMensaPreferences to a Factory. On each get() it resolves the
 * Application from its provider, builds MensaPreferences through the module and rejects a null
 * result. Reuse depends on the DoubleCheck wrapper in the component.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.helper.preferences.MensaPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesMensaPreferencesFactory
    implements Factory<MensaPreferences> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvidesMensaPreferencesFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MensaPreferences get() {
    // The Application provider is read on every call, then the module builds the preferences; a
    // null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesMensaPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MensaPreferences> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvidesMensaPreferencesFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#providesMensaPreferences(Application)}. */
  public static MensaPreferences proxyProvidesMensaPreferences(
      AndroidModule instance, Application application) {
    // Direct call to the module with a caller-supplied Application, without the null check.
    return instance.providesMensaPreferences(application);
  }
}
