/*
 * Declares how the platform-level objects are created: the Application, preference wrappers, four
 * named date formats, Firebase singletons, the NotificationManager and the REST client. The
 * Application is passed in at construction and then handed to the other provider methods, which
 * turn resources into configured objects. Methods marked @Singleton are created once per component
 * and reused. The ApiClient is assembled from Gson, an OkHttp client with three interceptors and
 * Retrofit, and it shares AppConfigOptions with the session interceptors.
 */
package com.quasaro.university_app.university.dagger.module;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.helper.GsonDateDeserializer;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.network.ApiClient;
import com.quasaro.university_app.university.network.interceptors.AppSessionExtendInterceptor;
import com.quasaro.university_app.university.network.interceptors.AppSessionInterceptor;
import com.quasaro.university_app.university.network.interceptors.AppTokenInterceptor;

import dagger.Provides;

import java.util.Date;
import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AndroidModule {
    /**
     * The only state this module holds. Every Application-dependent method reads it through
     * providesApplication.
     */
    final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    @Provides
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    AppConfigOptions provideAppConfigOptions(Application application) {
        return new AppConfigOptions(application);
    }

    @Provides
    @Singleton
    MensaPreferences providesMensaPreferences(Application application) {
        return new MensaPreferences(application);
    }

    @Provides
    @Named("date_format")
    @Singleton
    SafeDateFormat providesStandardSimpleDateFormat(Application application) {
        return new SafeDateFormat(application.getString(R.string.general_date_format));
    }

    @Provides
    @Named("date_simple")
    @Singleton
    SafeDateFormat providesSimpleSimpleDateFormat(Application application) {
        return new SafeDateFormat(application.getString(R.string.general_simple_date_format));
    }

    @Provides
    @Named("date_prepaid")
    @Singleton
    SafeDateFormat providesPrepaidSimpleDateFormat(Application application) {
        return new SafeDateFormat(application.getString(R.string.prepaid_date_format));
    }

    @Provides
    @Named("date_mensa")
    @Singleton
    @SuppressLint("SimpleDateFormat")
    SafeDateFormat providesMensaSimpleDateFormat(Application application) {
        // Only the exact value "de" selects Locale.GERMAN. For example, "en" or "fr" both fall
        // through to Locale.ENGLISH.
        boolean isGerman = application.getString(R.string.language).equals("de");
        String dateFormat = application.getString(R.string.mensa_date_format);
        return new SafeDateFormat(dateFormat, isGerman ? Locale.GERMAN : Locale.ENGLISH);
    }

    @Provides
    @Singleton
    FirebaseMessaging providesFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    @Provides
    @Singleton
    NotificationManager providesNotificationManager(Application application) {
        // The cast follows from NOTIFICATION_SERVICE, which the platform maps to
        // NotificationManager.
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    ApiClient providesRetrofitClient(AppConfigOptions conf) {
        // A JVM system property can override the base URL; otherwise the built-in default address
        // is used.
        String baseUrl = System.getProperty("api.base.url", "https://api.university-app.example/");
        Log.d(AndroidModule.class.getSimpleName(), "Using server address: " + baseUrl);
        // Registers a custom Date deserializer so that Date fields in JSON responses are parsed by
        // GsonDateDeserializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonDateDeserializer())
                .create();
        // Interceptors run in the order added: token, then session, then session extend. The two
        // session interceptors read the same AppConfigOptions.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AppTokenInterceptor())
                .addInterceptor(new AppSessionInterceptor(conf))
                .addInterceptor(new AppSessionExtendInterceptor(conf))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Retrofit turns the ApiClient interface into a working implementation backed by the
        // client and converter above.
        return retrofit.create(ApiClient.class);
    }

    @Provides
    @Singleton
    FirebaseInstanceId provideFirebaseInstanceId() {
        return FirebaseInstanceId.getInstance();
    }
}
