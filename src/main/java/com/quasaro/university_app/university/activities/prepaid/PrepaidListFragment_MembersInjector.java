/*
 * Supplies PrepaidListFragment's dateFormat field from a Dagger provider. injectMembers rejects a
 * null instance and then calls the provider once. The static injectDateFormat sets the same field
 * without the null check. Whether each call yields a new or a shared SafeDateFormat depends on the
 * provider.
 */
package com.quasaro.university_app.university.activities.prepaid;

import com.quasaro.university_app.university.helper.SafeDateFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidListFragment_MembersInjector implements MembersInjector<PrepaidListFragment> {
  private final Provider<SafeDateFormat> dateFormatProvider;

  public PrepaidListFragment_MembersInjector(Provider<SafeDateFormat> dateFormatProvider) {
    this.dateFormatProvider = dateFormatProvider;
  }

  public static MembersInjector<PrepaidListFragment> create(Provider<SafeDateFormat> dateFormatProvider) {
    return new PrepaidListFragment_MembersInjector(dateFormatProvider);
  }

  @Override
  public void injectMembers(PrepaidListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateFormat = dateFormatProvider.get();
  }

  public static void injectDateFormat(PrepaidListFragment instance, Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }
}
