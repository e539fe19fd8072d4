/*
 * Dagger members injector that fills SubscribeActivity's api field from a provider. injectMembers
 * throws NullPointerException for a null activity and otherwise takes a value from the provider on
 * each call. injectApi does the same assignment without the check.
 */
package com.quasaro.university_app.university.activities.subscribe;

import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeActivity_MembersInjector implements MembersInjector<SubscribeActivity> {
  private final Provider<ApiClient> apiProvider;

  public SubscribeActivity_MembersInjector(Provider<ApiClient> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SubscribeActivity> create(Provider<ApiClient> apiProvider) {
    return new SubscribeActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SubscribeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(SubscribeActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
