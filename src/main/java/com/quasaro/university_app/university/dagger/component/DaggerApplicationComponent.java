/*
 * Implements ApplicationComponent by building, once per component, a graph of providers and
 * members injectors from a single AndroidModule. Builder.build() demands the module, the private
 * constructor runs initialize(), and initialize() creates each provider before any injector that
 * captures it, wrapping the shared objects in DoubleCheck so they are made lazily and then reused.
 * Each inject overload forwards its target to the injector prepared for that type, which assigns
 * the target's fields from those providers.
 */
package com.quasaro.university_app.university.dagger.component;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.activities.coffee.CoffeeActivity;
import com.quasaro.university_app.university.activities.coffee.CoffeeActivity_MembersInjector;
import com.quasaro.university_app.university.activities.coffee.CoffeeAlertDialog;
import com.quasaro.university_app.university.activities.coffee.CoffeeAlertDialog_MembersInjector;
import com.quasaro.university_app.university.activities.feedback.FeedbackSelectionActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity_MembersInjector;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.main.MainActivity_MembersInjector;
import com.quasaro.university_app.university.activities.mensa.MensaAdditivesActivity;
import com.quasaro.university_app.university.activities.mensa.MensaAdditivesActivity_MembersInjector;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity_MembersInjector;
import com.quasaro.university_app.university.activities.mensa.RateMensaMenuActivity;
import com.quasaro.university_app.university.activities.mensa.RateMensaMenuActivity_MembersInjector;
import com.quasaro.university_app.university.activities.prepaid.PrepaidActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidActivity_MembersInjector;
import com.quasaro.university_app.university.activities.prepaid.PrepaidCardFragment;
import com.quasaro.university_app.university.activities.prepaid.PrepaidCardFragment_MembersInjector;
import com.quasaro.university_app.university.activities.prepaid.PrepaidListFragment;
import com.quasaro.university_app.university.activities.prepaid.PrepaidListFragment_MembersInjector;
import com.quasaro.university_app.university.activities.sponsors.SponsorsActivity;
import com.quasaro.university_app.university.activities.sponsors.SponsorsActivity_MembersInjector;
import com.quasaro.university_app.university.activities.subscribe.SubscribeActivity;
import com.quasaro.university_app.university.activities.subscribe.SubscribeActivity_MembersInjector;
import com.quasaro.university_app.university.activities.tl1.AutoLoadAlertDialog;
import com.quasaro.university_app.university.activities.tl1.AutoLoadAlertDialog_MembersInjector;
import com.quasaro.university_app.university.activities.tl1.TL1CardActivity;
import com.quasaro.university_app.university.activities.tl1.TL1CardActivity_MembersInjector;
import com.quasaro.university_app.university.activities.tl1.TL1CardLockActivity;
import com.quasaro.university_app.university.activities.tl1.TL1CardLockActivity_MembersInjector;
import com.quasaro.university_app.university.activities.tl1.TL1ConfActivity;
import com.quasaro.university_app.university.activities.tl1.TL1ConfActivity_MembersInjector;
import com.quasaro.university_app.university.activities.tl1.TL1TransactionsActivity;
import com.quasaro.university_app.university.activities.tl1.TL1TransactionsActivity_MembersInjector;
import com.quasaro.university_app.university.dagger.module.AndroidModule;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvideAppConfigOptionsFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesApplicationFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesFirebaseMessagingFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesMensaPreferencesFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesPrepaidSimpleDateFormatFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesRetrofitClientFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesSimpleSimpleDateFormatFactory;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesStandardSimpleDateFormatFactory;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.network.ApiClient;
import com.quasaro.university_app.university.services.FirebaseSubscribeService;
import com.quasaro.university_app.university.services.FirebaseSubscribeService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the module's method; the scoped
   * providers for config options, preferences and date formats use it as their input.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Memoized, so every injector that receives it shares one AppConfigOptions instance within this
   * component; the API client provider is built on top of it.
   */
  private Provider<AppConfigOptions> provideAppConfigOptionsProvider;

  /**
   * Yields one ApiClient per component, created on first use from the config options provider.
   */
  private Provider<ApiClient> providesRetrofitClientProvider;

  private MembersInjector<CoffeeActivity> coffeeActivityMembersInjector;

  private MembersInjector<CoffeeAlertDialog> coffeeAlertDialogMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Scoped like the others but built from the module alone, without the application provider.
   */
  private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MensaPreferences> providesMensaPreferencesProvider;

  private MembersInjector<RateMensaMenuActivity> rateMensaMenuActivityMembersInjector;

  private MembersInjector<SponsorsActivity> sponsorsActivityMembersInjector;

  /**
   * The three SafeDateFormat providers share one type and differ only in the module method behind
   * them; swapping two of them in a create() call would still compile yet hand a target the wrong
   * format.
   */
  private Provider<SafeDateFormat> providesStandardSimpleDateFormatProvider;

  private MembersInjector<TL1CardActivity> tL1CardActivityMembersInjector;

  /**
   * Paired with the standard format for TL1TransactionsActivity and with the prepaid format for
   * PrepaidCardFragment.
   */
  private Provider<SafeDateFormat> providesSimpleSimpleDateFormatProvider;

  private MembersInjector<TL1TransactionsActivity> tL1TransactionsActivityMembersInjector;

  private MembersInjector<TL1CardLockActivity> tL1CardLockActivityMembersInjector;

  private MembersInjector<MensaListActivity> mensaListActivityMembersInjector;

  private MembersInjector<SubscribeActivity> subscribeActivityMembersInjector;

  private MembersInjector<TL1ConfActivity> tL1ConfActivityMembersInjector;

  private MembersInjector<PrepaidActivity> prepaidActivityMembersInjector;

  private MembersInjector<MensaAdditivesActivity> mensaAdditivesActivityMembersInjector;

  private MembersInjector<PrepaidListFragment> prepaidListFragmentMembersInjector;

  /**
   * Only the PrepaidCardFragment injector receives this provider.
   */
  private Provider<SafeDateFormat> providesPrepaidSimpleDateFormatProvider;

  private MembersInjector<PrepaidCardFragment> prepaidCardFragmentMembersInjector;

  private MembersInjector<AutoLoadAlertDialog> autoLoadAlertDialogMembersInjector;

  private MembersInjector<FirebaseSubscribeService> firebaseSubscribeServiceMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked that the module is set.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Call androidModule(...) on the returned builder before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create() call captures the current value of the provider fields
   * passed to it, so a provider assigned after an injector that uses it would be captured as null.
   * For example, the prepaid format provider is assigned just before the PrepaidCardFragment
   * injector that needs it.
   */
  private void initialize(final Builder builder) {
    this.providesApplicationProvider =
        AndroidModule_ProvidesApplicationFactory.create(builder.androidModule);
    // DoubleCheck runs the wrapped factory on the first get() under a lock and returns the cached
    // result afterwards; without it each injected target would receive a fresh AppConfigOptions.
    this.provideAppConfigOptionsProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideAppConfigOptionsFactory.create(
                builder.androidModule, providesApplicationProvider));
    // Takes the already-scoped config options provider, so the client is built from the same
    // AppConfigOptions the activities receive.
    this.providesRetrofitClientProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesRetrofitClientFactory.create(
                builder.androidModule, provideAppConfigOptionsProvider));
    this.coffeeActivityMembersInjector =
        CoffeeActivity_MembersInjector.create(
            provideAppConfigOptionsProvider, providesRetrofitClientProvider);
    this.coffeeAlertDialogMembersInjector =
        CoffeeAlertDialog_MembersInjector.create(provideAppConfigOptionsProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideAppConfigOptionsProvider, providesRetrofitClientProvider);
    // Created at this point because MainActivity's injector on the next step is the first to
    // capture it.
    this.providesFirebaseMessagingProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesFirebaseMessagingFactory.create(builder.androidModule));
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideAppConfigOptionsProvider, providesFirebaseMessagingProvider);
    // Same pattern as the config options: application provider in, one cached MensaPreferences
    // out.
    this.providesMensaPreferencesProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesMensaPreferencesFactory.create(
                builder.androidModule, providesApplicationProvider));
    this.rateMensaMenuActivityMembersInjector =
        RateMensaMenuActivity_MembersInjector.create(
            provideAppConfigOptionsProvider,
            providesMensaPreferencesProvider,
            providesRetrofitClientProvider);
    this.sponsorsActivityMembersInjector =
        SponsorsActivity_MembersInjector.create(provideAppConfigOptionsProvider);
    this.providesStandardSimpleDateFormatProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesStandardSimpleDateFormatFactory.create(
                builder.androidModule, providesApplicationProvider));
    this.tL1CardActivityMembersInjector =
        TL1CardActivity_MembersInjector.create(
            provideAppConfigOptionsProvider,
            providesStandardSimpleDateFormatProvider,
            providesRetrofitClientProvider);
    this.providesSimpleSimpleDateFormatProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesSimpleSimpleDateFormatFactory.create(
                builder.androidModule, providesApplicationProvider));
    // Argument order follows the injector's create() signature, simple format first and standard
    // format second; since both are SafeDateFormat, the types would not catch a swap.
    this.tL1TransactionsActivityMembersInjector =
        TL1TransactionsActivity_MembersInjector.create(
            provideAppConfigOptionsProvider,
            providesSimpleSimpleDateFormatProvider,
            providesStandardSimpleDateFormatProvider,
            providesRetrofitClientProvider);
    this.tL1CardLockActivityMembersInjector =
        TL1CardLockActivity_MembersInjector.create(
            provideAppConfigOptionsProvider, providesRetrofitClientProvider);
    this.mensaListActivityMembersInjector =
        MensaListActivity_MembersInjector.create(
            providesMensaPreferencesProvider, providesRetrofitClientProvider);
    this.subscribeActivityMembersInjector =
        SubscribeActivity_MembersInjector.create(providesRetrofitClientProvider);
    this.tL1ConfActivityMembersInjector =
        TL1ConfActivity_MembersInjector.create(
            provideAppConfigOptionsProvider, providesRetrofitClientProvider);
    this.prepaidActivityMembersInjector =
        PrepaidActivity_MembersInjector.create(
            provideAppConfigOptionsProvider, providesRetrofitClientProvider);
    this.mensaAdditivesActivityMembersInjector =
        MensaAdditivesActivity_MembersInjector.create(providesRetrofitClientProvider);
    // This fragment gets the standard format only, while PrepaidCardFragment below gets the simple
    // and prepaid formats.
    this.prepaidListFragmentMembersInjector =
        PrepaidListFragment_MembersInjector.create(providesStandardSimpleDateFormatProvider);
    this.providesPrepaidSimpleDateFormatProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidesPrepaidSimpleDateFormatFactory.create(
                builder.androidModule, providesApplicationProvider));
    // Must come after the prepaid format provider above, which is its second argument.
    this.prepaidCardFragmentMembersInjector =
        PrepaidCardFragment_MembersInjector.create(
            providesSimpleSimpleDateFormatProvider, providesPrepaidSimpleDateFormatProvider);
    this.autoLoadAlertDialogMembersInjector =
        AutoLoadAlertDialog_MembersInjector.create(provideAppConfigOptionsProvider);
    // The only injector given three scoped providers that include FirebaseMessaging along with
    // config options and the API client.
    this.firebaseSubscribeServiceMembersInjector =
        FirebaseSubscribeService_MembersInjector.create(
            provideAppConfigOptionsProvider,
            providesRetrofitClientProvider,
            providesFirebaseMessagingProvider);
  }

  /**
   * Each override hands its target to the injector built in initialize(), which assigns the
   * target's fields from this component's providers; calling inject() before build() has finished
   * is impossible because the constructor runs initialize().
   */
  @Override
  public void inject(CoffeeActivity target) {
    coffeeActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CoffeeAlertDialog target) {
    coffeeAlertDialogMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginActivity target) {
    loginActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RateMensaMenuActivity target) {
    rateMensaMenuActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SponsorsActivity target) {
    sponsorsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TL1CardActivity target) {
    tL1CardActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TL1TransactionsActivity target) {
    tL1TransactionsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TL1CardLockActivity target) {
    tL1CardLockActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedbackSelectionActivity target) {
    // No injector field exists for this type; the no-op injector leaves the target untouched, so
    // this inject() sets nothing.
    MembersInjectors.<FeedbackSelectionActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(MensaListActivity target) {
    mensaListActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SubscribeActivity target) {
    subscribeActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TL1ConfActivity target) {
    tL1ConfActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PrepaidActivity target) {
    prepaidActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MensaAdditivesActivity target) {
    mensaAdditivesActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PrepaidListFragment target) {
    prepaidListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PrepaidCardFragment target) {
    prepaidCardFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AutoLoadAlertDialog target) {
    autoLoadAlertDialogMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FirebaseSubscribeService target) {
    firebaseSubscribeServiceMembersInjector.injectMembers(target);
  }

  /**
   * Collects the one module the graph needs; androidModule(...) may be called more than once, with
   * the last value kept.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Fails with the module's canonical class name if androidModule(...) was never called.
      if (androidModule == null) {
        throw new IllegalStateException(
            AndroidModule.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a new component with its own scoped instances, so two components would
      // hold two AppConfigOptions and two ApiClients.
      return new DaggerApplicationComponent(this);
    }

    public Builder androidModule(AndroidModule androidModule) {
      // Rejects a null module at once with a NullPointerException, rather than letting build()
      // report it later as unset.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }
}
