/*
 * Builds the app's dependency graph and supplies it to five targets: the notifications, settings,
 * mensa info and mensa date activities, and the Firebase message service. Builder collects a
 * required AndroidModule and an optional DBModule. build() creates the component, and its
 * constructor runs initialize once to chain module factories into providers and members injectors.
 * Every provider except the Application one is wrapped in DoubleCheck, so each object is created
 * on its first request and then reused for the component's lifetime. That is why all targets share
 * one ApiClient, one set of tables and one set of preferences. Each inject method only hands its
 * target to the matching members injector, which reads the providers and assigns the target's
 * fields.
 */
package com.quasaro.university_app.university.dagger.component;

import android.app.Application;
import android.app.NotificationManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.activities.mensa.MensaDateActivity;
import com.quasaro.university_app.university.activities.mensa.MensaDateActivity_MembersInjector;
import com.quasaro.university_app.university.activities.mensa.MensaInfoActivity;
import com.quasaro.university_app.university.activities.mensa.MensaInfoActivity_MembersInjector;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity_MembersInjector;
import com.quasaro.university_app.university.activities.settings.SettingsActivity;
import com.quasaro.university_app.university.activities.settings.SettingsActivity_MembersInjector;
import com.quasaro.university_app.university.dagger.module.AndroidModule;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvideAppConfigOptionsFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvideFirebaseInstanceIdFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesApplicationFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesFirebaseMessagingFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesMensaPreferencesFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesMensaSimpleDateFormatFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesNotificationManagerFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesRetrofitClientFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesSimpleSimpleDateFormatFactory;
import com.quasaro.university_app.university.dagger.module.DBModule;
import com.quasaro.university_app.university.dagger.module.DBModule_ProvideDbInitializerFactory;
import com.quasaro.university_app.university.dagger.module.DBModule_ProvideMensaRateTableFactory;
import com.quasaro.university_app.university.dagger.module.DBModule_ProvidesNotificationTableFactory;
import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.table.MensaRateTable;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.network.ApiClient;
import com.quasaro.university_app.university.services.FirebaseMessageService;
import com.quasaro.university_app.university.services.FirebaseMessageService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDBComponent implements DBComponent {
  /**
   * Not cached, so each get() calls the module again, but the module always returns the same
   * Application it was constructed with.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<AppConfigOptions> provideAppConfigOptionsProvider;

  /**
   * Backs the date_simple format, which only NotificationsActivity receives.
   */
  private Provider<SafeDateFormat> providesSimpleSimpleDateFormatProvider;

  private Provider<ApiClient> providesRetrofitClientProvider;

  private Provider<DBInitializer> provideDbInitializerProvider;

  private Provider<NotificationTable> providesNotificationTableProvider;

  private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  /**
   * Members injectors are built once in initialize and reused for every inject call on their
   * target type.
   */
  private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;

  private Provider<MensaPreferences> providesMensaPreferencesProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<MensaRateTable> provideMensaRateTableProvider;

  private Provider<SafeDateFormat> providesMensaSimpleDateFormatProvider;

  private MembersInjector<MensaInfoActivity> mensaInfoActivityMembersInjector;

  private MembersInjector<MensaDateActivity> mensaDateActivityMembersInjector;

  private Provider<NotificationManager> providesNotificationManagerProvider;

  private MembersInjector<FirebaseMessageService> firebaseMessageServiceMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already checked or defaulted both
   * modules.
   */
  private DaggerDBComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is passed by value into the factories that depend on it, so
   * it must be assigned before those lines run. Moving a dependent line above its dependency would
   * hand a null field to that factory, and the failure would only show on the first get().
   */
  private void initialize(final Builder builder) {

    this.providesApplicationProvider =
        AndroidModule_ProvidesApplicationFactory.create(builder.androidModule);

    // DoubleCheck keeps the first AppConfigOptions, so the ApiClient interceptors, the activities
    // and the message service all see one instance.
    this.provideAppConfigOptionsProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideAppConfigOptionsFactory.create(
                builder.androidModule, providesApplicationProvider));

    this.providesSimpleSimpleDateFormatProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesSimpleSimpleDateFormatFactory.create(
                builder.androidModule, providesApplicationProvider));

    // Takes the cached AppConfigOptions. The Retrofit, OkHttp and Gson setup in the module runs
    // only on the first get() and is reused after that.
    this.providesRetrofitClientProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesRetrofitClientFactory.create(
                builder.androidModule, provideAppConfigOptionsProvider));

    // Both table providers below draw on this one cached DBInitializer, so both tables come from
    // the same initializer.
    this.provideDbInitializerProvider =
        DoubleCheck.provider(
            DBModule_ProvideDbInitializerFactory.create(
                builder.dBModule, providesApplicationProvider));

    // One NotificationTable instance is shared by the notifications and settings activities and
    // the message service.
    this.providesNotificationTableProvider =
        DoubleCheck.provider(
            DBModule_ProvidesNotificationTableFactory.create(
                builder.dBModule, provideDbInitializerProvider));

    // The Firebase factories take only the module, because their module methods have no
    // parameters.
    this.providesFirebaseMessagingProvider =
        DoubleCheck.provider(AndroidModule_ProvidesFirebaseMessagingFactory.create(builder.androidModule));

    this.provideFirebaseInstanceIdProvider =
        DoubleCheck.provider(AndroidModule_ProvideFirebaseInstanceIdFactory.create(builder.androidModule));

    // Arguments are positional and must match the order of the injector's create parameters.
    this.notificationsActivityMembersInjector =
        NotificationsActivity_MembersInjector.create(
                provideAppConfigOptionsProvider,
                providesSimpleSimpleDateFormatProvider,
                providesRetrofitClientProvider,
                providesNotificationTableProvider,
                providesFirebaseMessagingProvider,
                provideFirebaseInstanceIdProvider);

    // Created only after the providers it depends on, and shared by the settings, mensa info and
    // mensa date injectors.
    this.providesMensaPreferencesProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesMensaPreferencesFactory.create(
                builder.androidModule, providesApplicationProvider));

    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
                provideAppConfigOptionsProvider,
                providesMensaPreferencesProvider,
                providesNotificationTableProvider);

    // Uses the same cached DBInitializer as the notification table.
    this.provideMensaRateTableProvider =
        DoubleCheck.provider(
            DBModule_ProvideMensaRateTableFactory.create(builder.dBModule, provideDbInitializerProvider));

    // Backs the date_mensa format, whose locale comes from the language resource, and is shared by
    // both mensa activities.
    this.providesMensaSimpleDateFormatProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesMensaSimpleDateFormatFactory.create(
                builder.androidModule, providesApplicationProvider));

    this.mensaInfoActivityMembersInjector =
        MensaInfoActivity_MembersInjector.create(
                providesMensaPreferencesProvider,
                provideMensaRateTableProvider,
                providesMensaSimpleDateFormatProvider,
                providesRetrofitClientProvider);

    this.mensaDateActivityMembersInjector =
        MensaDateActivity_MembersInjector.create(
                providesMensaSimpleDateFormatProvider,
                providesMensaPreferencesProvider);

    // Only the message service uses this provider. DoubleCheck defers the getSystemService lookup
    // until that service is first injected.
    this.providesNotificationManagerProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesNotificationManagerFactory.create(
                builder.androidModule, providesApplicationProvider));

    this.firebaseMessageServiceMembersInjector =
        FirebaseMessageService_MembersInjector.create(
                provideAppConfigOptionsProvider,
                providesNotificationManagerProvider,
                providesNotificationTableProvider);
  }

  /**
   * Repeated injections of new activity instances get the same cached objects, because the
   * injector reads the shared providers every time.
   */
  @Override
  public void inject(NotificationsActivity activity) {
    notificationsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MensaInfoActivity activity) {
    mensaInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MensaDateActivity activity) {
    mensaDateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FirebaseMessageService service) {
    // Same pattern as the activities: the service receives the cached config, notification manager
    // and notification table.
    firebaseMessageServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects the modules before construction. Each build() call yields a separate component with
   * its own cached singletons.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private DBModule dBModule;

    private Builder() {}

    public DBComponent build() {
      // AndroidModule has no default because it needs an Application, so build() throws
      // IllegalStateException if androidModule(...) was never called.
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      // DBModule is created with its no-argument constructor when the caller supplied none.
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      return new DaggerDBComponent(this);
    }

    public Builder androidModule(AndroidModule androidModule) {
      // Rejects null immediately with a NullPointerException instead of leaving it to build().
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }
  }
}
