/*
 * Fills a MensaListActivity's preferences and API client fields from two providers given at
 * construction; create is an equivalent static factory. injectMembers rejects a null target, then
 * takes one value from each provider in order. The two static setters fill a single field from a
 * caller-supplied provider and skip the null check, so a null instance throws only after that
 * provider's get() has run.
 */
package com.quasaro.university_app.university.activities.mensa;

import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MensaListActivity_MembersInjector implements MembersInjector<MensaListActivity> {
  private final Provider<MensaPreferences> mensaPreferencesProvider;

  private final Provider<ApiClient> apiProvider;

  public MensaListActivity_MembersInjector(
      Provider<MensaPreferences> mensaPreferencesProvider,
      Provider<ApiClient> apiProvider) {  
    this.mensaPreferencesProvider = mensaPreferencesProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MensaListActivity> create(Provider<MensaPreferences> mensaPreferencesProvider,
      Provider<ApiClient> apiProvider) {  
      return new MensaListActivity_MembersInjector(mensaPreferencesProvider, apiProvider);
  }

  @Override
  public void injectMembers(MensaListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.mensaPreferences = mensaPreferencesProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectMensaPreferences(MensaListActivity instance, Provider<MensaPreferences> mensaPreferencesProvider) {
    instance.mensaPreferences = mensaPreferencesProvider.get();
  }

  public static void injectApi(MensaListActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
