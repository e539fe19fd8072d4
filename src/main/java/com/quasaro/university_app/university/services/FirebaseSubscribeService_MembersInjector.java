/*
 * Fills the conf, client and firebase fields of a FirebaseSubscribeService from Dagger providers
 * kept since construction. injectMembers calls get once per provider and writes the fields in that
 * order. The three static methods each set one field from a provider given in the call, and those
 * methods do not check the instance for null. The fields are package-private, which lets this
 * class assign them directly from the same package.
 */
package com.quasaro.university_app.university.services;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseSubscribeService_MembersInjector
        implements MembersInjector<FirebaseSubscribeService> {
  private final Provider<AppConfigOptions> confProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<FirebaseMessaging> firebaseProvider;

  public FirebaseSubscribeService_MembersInjector(
      Provider<AppConfigOptions> confProvider,
      Provider<ApiClient> clientProvider,
      Provider<FirebaseMessaging> firebaseProvider) {
    this.confProvider = confProvider;
    this.clientProvider = clientProvider;
    this.firebaseProvider = firebaseProvider;
  }

  /**
   * Builds the injector exactly as the constructor does, with no extra checks on the providers.
   */
  public static MembersInjector<FirebaseSubscribeService> create(
      Provider<AppConfigOptions> confProvider,
      Provider<ApiClient> clientProvider,
      Provider<FirebaseMessaging> firebaseProvider) {
    return new FirebaseSubscribeService_MembersInjector(confProvider, clientProvider, firebaseProvider);
  }

  @Override
  public void injectMembers(FirebaseSubscribeService instance) {
    // A null service is rejected before any provider is touched, so no value is fetched for an
    // instance that cannot hold it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conf = confProvider.get();
    instance.client = clientProvider.get();
    instance.firebase = firebaseProvider.get();
  }

  public static void injectConf(
      FirebaseSubscribeService instance, Provider<AppConfigOptions> confProvider) {
    instance.conf = confProvider.get();
  }

  public static void injectClient(
      FirebaseSubscribeService instance, Provider<ApiClient> clientProvider) {
    instance.client = clientProvider.get();
  }

  public static void injectFirebase(
      FirebaseSubscribeService instance, Provider<FirebaseMessaging> firebaseProvider) {
    instance.firebase = firebaseProvider.get();
  }
}
