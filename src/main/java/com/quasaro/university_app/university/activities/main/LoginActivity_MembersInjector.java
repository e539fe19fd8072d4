/*
 * Sets LoginActivity's two injected fields from Providers. injectMembers fills both at once, and
 * each static method fills one field. Every call takes a fresh get() from its Provider, so whether
 * instances are shared depends on the Providers passed in.
 */
package com.quasaro.university_app.university.activities.main;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  private final Provider<ApiClient> apiProvider;

  public LoginActivity_MembersInjector(Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<ApiClient> apiProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider, Provider<ApiClient> apiProvider) {
    return new LoginActivity_MembersInjector(appConfigOptionsProvider, apiProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails with a NullPointerException before either Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * These static setters do not check the instance for null the way injectMembers does.
   */
  public static void injectAppConfigOptions(LoginActivity instance,
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectApi(LoginActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
