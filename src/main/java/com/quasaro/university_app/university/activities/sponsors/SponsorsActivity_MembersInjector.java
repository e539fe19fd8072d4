/*
 * Dagger members injector that sets SponsorsActivity's AppConfigOptions field from a provider.
 * injectMembers throws NullPointerException for a null activity and otherwise takes a value from
 * the provider on each call. The static injectAppConfigOptions does the same assignment without
 * the null check.
 */
package com.quasaro.university_app.university.activities.sponsors;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorsActivity_MembersInjector implements MembersInjector<SponsorsActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  public SponsorsActivity_MembersInjector(Provider<AppConfigOptions> appConfigOptionsProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
  }

  public static MembersInjector<SponsorsActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    return new SponsorsActivity_MembersInjector(appConfigOptionsProvider);
  }

  @Override
  public void injectMembers(SponsorsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  /**
   * Lets a caller that holds only the provider, and no injector instance, fill the field.
   */
  public static void injectAppConfigOptions(
      SponsorsActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }
}
