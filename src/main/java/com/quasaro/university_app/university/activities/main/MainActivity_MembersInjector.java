/*
 * Copies a dependency from each provider into MainActivity's package-visible fields: injectMembers
 * sets both appConfigOptions and firebaseMessaging, while the two static methods set one field
 * each. A value is requested from the provider on every call, so the provider's scope decides
 * whether instances are shared.
 */
package com.quasaro.university_app.university.activities.main;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public MainActivity_MembersInjector(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new MainActivity_MembersInjector(appConfigOptionsProvider, firebaseMessagingProvider);
  }

  /**
   * A null activity is rejected with an exception before either provider is asked.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.firebaseMessaging = firebaseMessagingProvider.get();
  }

  /**
   * Neither static method checks the instance for null; a null instance fails when the field is
   * assigned.
   */
  public static void injectAppConfigOptions(
      MainActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectFirebaseMessaging(
      MainActivity instance, Provider<FirebaseMessaging> firebaseMessagingProvider) {
    instance.firebaseMessaging = firebaseMessagingProvider.get();
  }
}
