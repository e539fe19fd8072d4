/*
 * Fills the config, manager and db fields of a FirebaseMessageService from Dagger providers. The
 * providers are stored when the injector is built. injectMembers then calls get on each provider
 * once, at injection time, and writes the fields in that order. The three static inject methods
 * each set a single field from a provider passed in the call, with no null check on the instance.
 */
package com.quasaro.university_app.university.services;

import android.app.NotificationManager;

import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessageService_MembersInjector
        implements MembersInjector<FirebaseMessageService> {
  private final Provider<AppConfigOptions> configProvider;

  private final Provider<NotificationManager> managerProvider;

  private final Provider<NotificationTable> dbProvider;

  public FirebaseMessageService_MembersInjector(
      Provider<AppConfigOptions> configProvider,
      Provider<NotificationManager> managerProvider,
      Provider<NotificationTable> dbProvider) {
    this.configProvider = configProvider;
    this.managerProvider = managerProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<FirebaseMessageService> create(
      Provider<AppConfigOptions> configProvider,
      Provider<NotificationManager> managerProvider,
      Provider<NotificationTable> dbProvider) {
    return new FirebaseMessageService_MembersInjector(configProvider, managerProvider, dbProvider);
  }

  /**
   * A null service is rejected with an exception before any provider is asked for a value. The
   * fields are written by direct access, which works only because they are package-private and
   * this class sits in the same package.
   */
  @Override
  public void injectMembers(FirebaseMessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.config = configProvider.get();
    instance.manager = managerProvider.get();
    instance.db = dbProvider.get();
  }

  public static void injectConfig(
      FirebaseMessageService instance, Provider<AppConfigOptions> configProvider) {
    instance.config = configProvider.get();
  }

  public static void injectManager(
      FirebaseMessageService instance, Provider<NotificationManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectDb(
      FirebaseMessageService instance, Provider<NotificationTable> dbProvider) {
    instance.db = dbProvider.get();
  }
}
