/*
 * Gives MensaAdditivesActivity its ApiClient through Dagger. injectMembers, after rejecting a null
 * activity, and the static injectApi both take one value from the provider per call and assign it
 * to the activity's api field, which onStart then uses.
 */
package com.quasaro.university_app.university.activities.mensa;

import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MensaAdditivesActivity_MembersInjector implements MembersInjector<MensaAdditivesActivity> {
  private final Provider<ApiClient> apiProvider;

  public MensaAdditivesActivity_MembersInjector(Provider<ApiClient> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MensaAdditivesActivity> create(Provider<ApiClient> apiProvider) {
    return new MensaAdditivesActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(MensaAdditivesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(MensaAdditivesActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
