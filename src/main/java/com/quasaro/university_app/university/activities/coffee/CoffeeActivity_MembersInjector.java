/*
 * Fills the two @Inject fields of CoffeeActivity from providers. injectMembers takes one value
 * from each Provider per call, so whether the same AppConfigOptions or ApiClient object is shared
 * depends on the providers passed in. The static inject methods set a single field the same way.
 */
package com.quasaro.university_app.university.activities.coffee;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeeActivity_MembersInjector implements MembersInjector<CoffeeActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  private final Provider<ApiClient> apiProvider;

  public CoffeeActivity_MembersInjector(Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<ApiClient> apiProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CoffeeActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider, Provider<ApiClient> apiProvider) {
    return new CoffeeActivity_MembersInjector(appConfigOptionsProvider, apiProvider);
  }

  @Override
  public void injectMembers(CoffeeActivity instance) {
    // Rejects null up front with an explicit message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private in CoffeeActivity, which is why this class has to sit in
    // the same package.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectAppConfigOptions(CoffeeActivity instance,
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectApi(CoffeeActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
