/*
 * Fills the four injectable fields of a MensaInfoActivity (preferences, rate table, date format
 * and API client) from providers handed in at construction. create is a static factory that does
 * the same as the constructor. injectMembers calls each provider's get() once and assigns the
 * results in a fixed order. The static inject methods each set one field from a caller-supplied
 * provider. Whether the activity shares an instance with other objects depends only on what each
 * provider's get() returns.
 */
package com.quasaro.university_app.university.activities.mensa;

import com.quasaro.university_app.university.db.table.MensaRateTable;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MensaInfoActivity_MembersInjector implements MembersInjector<MensaInfoActivity> {
  private final Provider<MensaPreferences> mensaPreferencesProvider;

  private final Provider<MensaRateTable> mensaRateTableProvider;

  private final Provider<SafeDateFormat> dateFormatProvider;

  private final Provider<ApiClient> apiProvider;

  public MensaInfoActivity_MembersInjector(
      Provider<MensaPreferences> mensaPreferencesProvider,
      Provider<MensaRateTable> mensaRateTableProvider,
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<ApiClient> apiProvider) {  
    this.mensaPreferencesProvider = mensaPreferencesProvider;
    this.mensaRateTableProvider = mensaRateTableProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MensaInfoActivity> create(Provider<MensaPreferences> mensaPreferencesProvider,
      Provider<MensaRateTable> mensaRateTableProvider,
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<ApiClient> apiProvider) {  
      return new MensaInfoActivity_MembersInjector(mensaPreferencesProvider, mensaRateTableProvider, dateFormatProvider, apiProvider);
  }

  @Override
  public void injectMembers(MensaInfoActivity instance) {  
    // Rejecting null here means no provider is asked for a value when there is nothing to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.mensaPreferences = mensaPreferencesProvider.get();
    instance.mensaRateTable = mensaRateTableProvider.get();
    instance.dateFormat = dateFormatProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * These single-field setters skip the null check, so with a null instance the provider's get()
   * still runs before the assignment throws a NullPointerException.
   */
  public static void injectMensaPreferences(MensaInfoActivity instance, Provider<MensaPreferences> mensaPreferencesProvider) {
    instance.mensaPreferences = mensaPreferencesProvider.get();
  }

  public static void injectMensaRateTable(MensaInfoActivity instance, Provider<MensaRateTable> mensaRateTableProvider) {
    instance.mensaRateTable = mensaRateTableProvider.get();
  }

  public static void injectDateFormat(MensaInfoActivity instance, Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }

  public static void injectApi(MensaInfoActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
