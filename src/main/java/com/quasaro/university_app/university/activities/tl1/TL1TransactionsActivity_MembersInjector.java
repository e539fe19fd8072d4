/*
 * Sets the four @Inject fields of TL1TransactionsActivity from its providers: the config options,
 * two SafeDateFormat instances and the API client. injectMembers fills all four at once, while the
 * static helpers each set a single field.
 */
package com.quasaro.university_app.university.activities.tl1;

import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TL1TransactionsActivity_MembersInjector implements MembersInjector<TL1TransactionsActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;
  /**
   * Two providers of the same type, SafeDateFormat, each wired to its own field, selectDateFormat
   * or dateFormat. The constructor and create tell them apart only by argument position, so
   * swapping the two arguments would still compile but put each format into the other field.
   */
  private final Provider<SafeDateFormat> selectDateFormatProvider;
  private final Provider<SafeDateFormat> dateFormatProvider;
  private final Provider<ApiClient> apiProvider;

  public TL1TransactionsActivity_MembersInjector(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<SafeDateFormat> selectDateFormatProvider,
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<ApiClient> apiProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.selectDateFormatProvider = selectDateFormatProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TL1TransactionsActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<SafeDateFormat> selectDateFormatProvider,
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<ApiClient> apiProvider) {
    return new TL1TransactionsActivity_MembersInjector(
        appConfigOptionsProvider, selectDateFormatProvider, dateFormatProvider, apiProvider);
  }

  @Override
  public void injectMembers(TL1TransactionsActivity instance) {
    // A null activity fails with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection; whether the two date formats or other objects are
    // shared depends on how the providers are scoped.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.selectDateFormat = selectDateFormatProvider.get();
    instance.dateFormat = dateFormatProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectAppConfigOptions(
      TL1TransactionsActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  /**
   * The static helpers set one field from the given provider and skip the null check done in
   * injectMembers.
   */
  public static void injectSelectDateFormat(
      TL1TransactionsActivity instance, Provider<SafeDateFormat> selectDateFormatProvider) {
    instance.selectDateFormat = selectDateFormatProvider.get();
  }

  public static void injectDateFormat(
      TL1TransactionsActivity instance, Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }

  public static void injectApi(TL1TransactionsActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }
}
