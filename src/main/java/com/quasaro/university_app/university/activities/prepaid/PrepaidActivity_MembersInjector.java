/*
 * Fills PrepaidActivity's appConf and api fields from two providers held since construction.
 * injectMembers sets both after a null check, and each static method sets one field without that
 * check. The activity's fields are assigned directly, so they must stay non-private.
 */
package com.quasaro.university_app.university.activities.prepaid;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidActivity_MembersInjector implements MembersInjector<PrepaidActivity> {
  private final Provider<AppConfigOptions> appConfProvider;

  private final Provider<ApiClient> apiProvider;

  public PrepaidActivity_MembersInjector(Provider<AppConfigOptions> appConfProvider,
      Provider<ApiClient> apiProvider) {
    this.appConfProvider = appConfProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PrepaidActivity> create(Provider<AppConfigOptions> appConfProvider,
      Provider<ApiClient> apiProvider) {
    return new PrepaidActivity_MembersInjector(appConfProvider, apiProvider);
  }

  @Override
  public void injectMembers(PrepaidActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the activity receives whatever instance the
    // provider's scope hands out at that moment.
    instance.appConf = appConfProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectAppConf(
      PrepaidActivity instance, Provider<AppConfigOptions> appConfProvider) {
    instance.appConf = appConfProvider.get();
  }

  public static void injectApi(PrepaidActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
