/*
 * Sets the @Inject fields of TL1ConfActivity, the config options and the API client, from the two
 * providers passed in at construction.
 */
package com.quasaro.university_app.university.activities.tl1;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TL1ConfActivity_MembersInjector implements MembersInjector<TL1ConfActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;
  private final Provider<ApiClient> apiProvider;

  public TL1ConfActivity_MembersInjector(
      Provider<AppConfigOptions> appConfigOptionsProvider, Provider<ApiClient> apiProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TL1ConfActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider, Provider<ApiClient> apiProvider) {
    return new TL1ConfActivity_MembersInjector(appConfigOptionsProvider, apiProvider);
  }

  @Override
  public void injectMembers(TL1ConfActivity instance) {
    // A null activity fails with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again; whether the instances are shared depends on how the
    // providers are scoped.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * These static forms set a single field from a given provider, without the null check.
   */
  public static void injectAppConfigOptions(
      TL1ConfActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectApi(TL1ConfActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
