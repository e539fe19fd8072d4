/*
 * Sets the AppConfigOptions field of an AutoLoadAlertDialog from a Provider given at construction.
 * Both injectMembers and the static helper assign the package-private field directly.
 */
package com.quasaro.university_app.university.activities.tl1;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoLoadAlertDialog_MembersInjector
    implements MembersInjector<AutoLoadAlertDialog> {
  /**
   * Asked for a value on each injection rather than once at construction.
   */
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  public AutoLoadAlertDialog_MembersInjector(
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
  }

  public static MembersInjector<AutoLoadAlertDialog> create(
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    return new AutoLoadAlertDialog_MembersInjector(appConfigOptionsProvider);
  }

  @Override
  public void injectMembers(AutoLoadAlertDialog instance) {
    // A null dialog is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  /**
   * Sets the same field as injectMembers but without the null check, using whichever provider the
   * caller passes.
   */
  public static void injectAppConfigOptions(
      AutoLoadAlertDialog instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }
}
