/*
 * Fills PrepaidCardFragment's two SafeDateFormat fields from two providers of the same type.
 * Because the types match, nothing here tells them apart: the caller must pass the "date_simple"
 * provider first and the "date_prepaid" provider second, matching the field qualifiers.
 * injectMembers sets both after a null check, and each static method sets one field.
 */
package com.quasaro.university_app.university.activities.prepaid;

import com.quasaro.university_app.university.helper.SafeDateFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidCardFragment_MembersInjector implements MembersInjector<PrepaidCardFragment> {
  private final Provider<SafeDateFormat> dateFormatProvider;

  private final Provider<SafeDateFormat> prepaidDateFormatProvider;

  public PrepaidCardFragment_MembersInjector(Provider<SafeDateFormat> dateFormatProvider,
      Provider<SafeDateFormat> prepaidDateFormatProvider) {
    this.dateFormatProvider = dateFormatProvider;
    this.prepaidDateFormatProvider = prepaidDateFormatProvider;
  }

  public static MembersInjector<PrepaidCardFragment> create(
      Provider<SafeDateFormat> dateFormatProvider,
      Provider<SafeDateFormat> prepaidDateFormatProvider) {
    return new PrepaidCardFragment_MembersInjector(dateFormatProvider, prepaidDateFormatProvider);
  }

  @Override
  public void injectMembers(PrepaidCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Swapping these two assignments or the providers would still compile, but rows would then be
    // formatted with the wrong pattern.
    instance.dateFormat = dateFormatProvider.get();
    instance.prepaidDateFormat = prepaidDateFormatProvider.get();
  }

  public static void injectDateFormat(
      PrepaidCardFragment instance, Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }

  public static void injectPrepaidDateFormat(
      PrepaidCardFragment instance, Provider<SafeDateFormat> prepaidDateFormatProvider) {
    instance.prepaidDateFormat = prepaidDateFormatProvider.get();
  }
}
