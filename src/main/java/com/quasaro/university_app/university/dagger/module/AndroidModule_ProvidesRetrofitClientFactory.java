/*
 * Adapts AndroidModule.providesRetrofitClient to a Factory. On each get() it resolves
 * AppConfigOptions from its provider and has the module assemble a full ApiClient. It rejects a
 * null result.
 */
package com.quasaro.university_app.university.dagger.module;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesRetrofitClientFactory implements Factory<ApiClient> {
  private final AndroidModule module;

  private final Provider<AppConfigOptions> confProvider;

  public AndroidModule_ProvidesRetrofitClientFactory(
      AndroidModule module, Provider<AppConfigOptions> confProvider) {
    this.module = module;
    this.confProvider = confProvider;
  }

  @Override
  public ApiClient get() {
    // Unwrapped, every call would build a new Gson, OkHttp client and Retrofit instance; the
    // component avoids that with DoubleCheck.
    return Preconditions.checkNotNull(
        module.providesRetrofitClient(confProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(
      AndroidModule module, Provider<AppConfigOptions> confProvider) {
    return new AndroidModule_ProvidesRetrofitClientFactory(module, confProvider);
  }

  /** Proxies {@link AndroidModule#providesRetrofitClient(AppConfigOptions)}. */
  public static ApiClient proxyProvidesRetrofitClient(
      AndroidModule instance, AppConfigOptions conf) {
    // Direct call to the module with a caller-supplied AppConfigOptions, skipping the null check.
    return instance.providesRetrofitClient(conf);
  }
}
