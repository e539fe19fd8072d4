/*
 * Fills SettingsActivity's three injected fields, appConfigOptions, mensaPreferences and
 * notificationTable, from Dagger providers. injectMembers throws NullPointerException for a null
 * instance and then takes one value from each provider in declaration order. The three static
 * inject methods each set a single field and skip the null check. The providers are fixed at
 * construction, either directly or through create, which only forwards to the constructor.
 */
package com.quasaro.university_app.university.activities.settings;

import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  private final Provider<MensaPreferences> mensaPreferencesProvider;

  private final Provider<NotificationTable> notificationTableProvider;

  public SettingsActivity_MembersInjector(Provider<AppConfigOptions> appConfigOptionsProvider, Provider<MensaPreferences> mensaPreferencesProvider, Provider<NotificationTable> notificationTableProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.mensaPreferencesProvider = mensaPreferencesProvider;
    this.notificationTableProvider = notificationTableProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<SettingsActivity> create(Provider<AppConfigOptions> appConfigOptionsProvider, Provider<MensaPreferences> mensaPreferencesProvider, Provider<NotificationTable> notificationTableProvider) {
      return new SettingsActivity_MembersInjector(appConfigOptionsProvider, mensaPreferencesProvider, notificationTableProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection; whether it returns the same object every time depends on
    // the provider's scope.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.mensaPreferences = mensaPreferencesProvider.get();
    instance.notificationTable = notificationTableProvider.get();
  }

  /**
   * These static setters let a caller inject one field at a time, for example only
   * mensaPreferences, and they use instance without checking it for null.
   */
  public static void injectAppConfigOptions(SettingsActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectMensaPreferences(SettingsActivity instance, Provider<MensaPreferences> mensaPreferencesProvider) {
    instance.mensaPreferences = mensaPreferencesProvider.get();
  }

  public static void injectNotificationTable(SettingsActivity instance, Provider<NotificationTable> notificationTableProvider) {
    instance.notificationTable = notificationTableProvider.get();
  }
}
