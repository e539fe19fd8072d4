/*
 * Fills TL1CardActivity's three @Inject fields from Providers given at construction:
 * AppConfigOptions, the SafeDateFormat bound under the name date_format, and ApiClient.
 * injectMembers sets all three in one pass, while each static inject method sets a single field.
 * The activity needs all three set before it checks the session token, formats dates or requests
 * the card.
 */
package com.quasaro.university_app.university.activities.tl1;

import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TL1CardActivity_MembersInjector implements MembersInjector<TL1CardActivity> {
  /**
   * Each provider is asked for a value on every injection, not once at construction.
   */
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  private final Provider<SafeDateFormat> dateFormatProvider;

  private final Provider<ApiClient> apiProvider;

  public TL1CardActivity_MembersInjector(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<ApiClient> apiProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TL1CardActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<ApiClient> apiProvider) {
    return new TL1CardActivity_MembersInjector(
        appConfigOptionsProvider, dateFormatProvider, apiProvider);
  }

  @Override
  public void injectMembers(TL1CardActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a provider throws, the fields after it stay unset.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.dateFormat = dateFormatProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * Sets only appConfigOptions, with no null check on the instance.
   */
  public static void injectAppConfigOptions(
      TL1CardActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  /**
   * Sets only dateFormat; the provider passed in decides which SafeDateFormat is used.
   */
  public static void injectDateFormat(
      TL1CardActivity instance, Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }

  /**
   * Sets only api from the given provider.
   */
  public static void injectApi(TL1CardActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
