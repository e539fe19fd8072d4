/*
 * Fills the two @Inject fields of TL1CardLockActivity, the config options and the API client, from
 * the providers it was built with.
 */
package com.quasaro.university_app.university.activities.tl1;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TL1CardLockActivity_MembersInjector implements MembersInjector<TL1CardLockActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;
  private final Provider<ApiClient> apiProvider;

  public TL1CardLockActivity_MembersInjector(
      Provider<AppConfigOptions> appConfigOptionsProvider, Provider<ApiClient> apiProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TL1CardLockActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider, Provider<ApiClient> apiProvider) {
    return new TL1CardLockActivity_MembersInjector(appConfigOptionsProvider, apiProvider);
  }

  @Override
  public void injectMembers(TL1CardLockActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * The static forms set a single field from a given provider and skip the null check of
   * injectMembers.
   */
  public static void injectAppConfigOptions(
      TL1CardLockActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectApi(TL1CardLockActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
