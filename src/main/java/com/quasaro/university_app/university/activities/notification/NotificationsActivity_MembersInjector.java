/*
 * Fills the dependency fields of a NotificationsActivity from six providers handed in at
 * construction. injectMembers sets all six fields in one pass, while each static inject method
 * sets a single field from a provider the caller supplies. The activity's fields are written
 * directly, so they must stay non-private and keep these names and types for this class to keep
 * working.
 */
package com.quasaro.university_app.university.activities.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injection asks for a fresh get(); whether that
 * yields a shared or a new object depends on the provider's scope.
 */
public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<AppConfigOptions> appConfigOptionsProvider;

  private final Provider<SafeDateFormat> dateFormatProvider;

  private final Provider<ApiClient> apiProvider;

  private final Provider<NotificationTable> notificationTableProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers or a static inject method
   * runs.
   */
  public NotificationsActivity_MembersInjector(Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<SafeDateFormat> dateFormatProvider, Provider<ApiClient> apiProvider,
      Provider<NotificationTable> notificationTableProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    this.appConfigOptionsProvider = appConfigOptionsProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.apiProvider = apiProvider;
    this.notificationTableProvider = notificationTableProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
  }

  /**
   * Does the same as the constructor, but hands the result back as the MembersInjector interface
   * type.
   */
  public static MembersInjector<NotificationsActivity> create(
      Provider<AppConfigOptions> appConfigOptionsProvider,
      Provider<SafeDateFormat> dateFormatProvider, Provider<ApiClient> apiProvider,
      Provider<NotificationTable> notificationTableProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    return new NotificationsActivity_MembersInjector(
        appConfigOptionsProvider,
        dateFormatProvider,
        apiProvider,
        notificationTableProvider,
        firebaseMessagingProvider,
        firebaseInstanceIdProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // Rejects null up front with a message, so a missing activity fails here and not at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field order; if one throws, the
    // fields before it stay set and the ones after keep their old values.
    instance.appConfigOptions = appConfigOptionsProvider.get();
    instance.dateFormat = dateFormatProvider.get();
    instance.api = apiProvider.get();
    instance.notificationTable = notificationTableProvider.get();
    instance.firebaseMessaging = firebaseMessagingProvider.get();
    instance.firebaseInstanceId = firebaseInstanceIdProvider.get();
  }

  /**
   * Sets only appConfigOptions and, unlike injectMembers, does not check instance first, so a null
   * instance fails with a plain NullPointerException on the assignment.
   */
  public static void injectAppConfigOptions(NotificationsActivity instance,
      Provider<AppConfigOptions> appConfigOptionsProvider) {
    instance.appConfigOptions = appConfigOptionsProvider.get();
  }

  public static void injectDateFormat(NotificationsActivity instance,
      Provider<SafeDateFormat> dateFormatProvider) {
    instance.dateFormat = dateFormatProvider.get();
  }

  public static void injectApi(NotificationsActivity instance, Provider<ApiClient> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectNotificationTable(NotificationsActivity instance,
      Provider<NotificationTable> notificationTableProvider) {
    instance.notificationTable = notificationTableProvider.get();
  }

  public static void injectFirebaseMessaging(NotificationsActivity instance,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    instance.firebaseMessaging = firebaseMessagingProvider.get();
  }

  public static void injectFirebaseInstanceId(NotificationsActivity instance,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    instance.firebaseInstanceId = firebaseInstanceIdProvider.get();
  }
}
