/*
 * Sets MensaDateActivity's date format and preferences from two Dagger providers. injectMembers
 * rejects a null activity and then takes one value from each provider in turn, while the static
 * injectDateFormat and injectMensaPreferences each set only their own field. The activity uses
 * mensaPreferences inside onCreate, so injection has to happen before those preference checks.
 */
package com.quasaro.university_app.university.activities.mensa;

import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MensaDateActivity_MembersInjector implements MembersInjector<MensaDateActivity> {
  private final Provider<SafeDateFormat> dateFormatProvider;

  private final Provider<MensaPreferences> mensaPreferencesProvider;

  public MensaDateActivity_MembersInjector(
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<MensaPreferences> mensaPreferencesProvider) {
    this.dateFormatProvider = dateFormatProvider;
    this.mensaPreferencesProvider = mensaPreferencesProvider;
  }

  public static MembersInjector<MensaDateActivity> create(
      Provider<SafeDateFormat> dateFormatProvider, Provider<MensaPreferences> mensaPreferencesProvider) {
    return new MensaDateActivity_MembersInjector(dateFormatProvider, mensaPreferencesProvider);
  }

  @Override
  public void injectMembers(MensaDateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the providers again, so whether the activity receives a shared or a new
    // instance depends on how each provider is scoped.
    instance.dateFormat = dateFormatProvider.get();
    instance.mensaPreferences = mensaPreferencesProvider.get();
  }

  public static void injectDateFormat(
      MensaDateActivity instance, Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }

  public static void injectMensaPreferences(
      MensaDateActivity instance, Provider<MensaPreferences> mensaPreferencesProvider) {
    instance.mensaPreferences = mensaPreferencesProvider.get();
  }
}
