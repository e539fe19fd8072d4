/*
 * Fills the three @Inject fields of RateMensaMenuActivity, namely the config options, the mensa
 * preferences and the API client, from Dagger Providers. injectMembers sets all three, and the
 * static helpers each set one field on its own.
 */
package com.quasaro.university_app.university.activities.mensa;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.network.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateMensaMenuActivity_MembersInjector implements MembersInjector<RateMensaMenuActivity> {
    private final Provider<AppConfigOptions> appConfigOptionsProvider;
    private final Provider<MensaPreferences> mensaPreferencesProvider;
    private final Provider<ApiClient> apiProvider;

    /**
     * Keeps the providers and calls none of them here; get is called only when a field is
     * injected.
     */
    public RateMensaMenuActivity_MembersInjector(
            Provider<AppConfigOptions> appConfigOptionsProvider, Provider<MensaPreferences> mensaPreferencesProvider, Provider<ApiClient> apiProvider) {
        this.appConfigOptionsProvider = appConfigOptionsProvider;
        this.mensaPreferencesProvider = mensaPreferencesProvider;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<RateMensaMenuActivity> create(
            Provider<AppConfigOptions> appConfigOptionsProvider, Provider<MensaPreferences> mensaPreferencesProvider, Provider<ApiClient> apiProvider) {
        return new RateMensaMenuActivity_MembersInjector(appConfigOptionsProvider, mensaPreferencesProvider, apiProvider);
    }

    @Override
    public void injectMembers(RateMensaMenuActivity instance) {
        // A null instance is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get on every provider once, so whether instances are shared depends
        // on the provider's scope.
        instance.appConfigOptions = appConfigOptionsProvider.get();
        instance.mensaPreferences = mensaPreferencesProvider.get();
        instance.api = apiProvider.get();
    }

    /**
     * Sets only the config field, leaving the other injected fields untouched.
     */
    public static void injectAppConfigOptions(
            RateMensaMenuActivity instance, Provider<AppConfigOptions> appConfigOptionsProvider) {
        instance.appConfigOptions = appConfigOptionsProvider.get();
    }

    public static void injectMensaPreferences(
            RateMensaMenuActivity instance, Provider<MensaPreferences> mensaPreferencesProvider) {
        instance.mensaPreferences = mensaPreferencesProvider.get();
    }

    public static void injectApi(RateMensaMenuActivity instance, Provider<ApiClient> apiProvider) {
        instance.api = apiProvider.get();
    }
}
