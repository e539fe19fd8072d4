/*
 * Fills the appConfigOptions field of a CoffeeAlertDialog from a Dagger provider. injectMembers
 * rejects a null instance, while the static injectAppConfigOptions makes no such check. Each call
 * asks the provider again, so whether dialogs share one instance depends on the provider's scope.
 */
package com.quasaro.university_app.university.activities.coffee;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoffeeAlertDialog_MembersInjector implements MembersInjector<CoffeeAlertDialog> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  public CoffeeAlertDialog_MembersInjector(Provider<AppConfigOptions> appConfigOptionsProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
  }

  public static MembersInjector<CoffeeAlertDialog> create(
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    return new CoffeeAlertDialog_MembersInjector(appConfigOptionsProvider);
  }

  @Override
  public void injectMembers(CoffeeAlertDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write works because appConfigOptions is package-private and this class is in
    // the same package.
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectAppConfigOptions(
      CoffeeAlertDialog instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }
}
