/*
 * Builds a DBInitializer for Dagger by passing the Application from its provider to
 * DBModule.provideDbInitializer. get() fetches the Application only when called and rejects a null
 * module result with a NullPointerException. create is the static construction path, and the proxy
 * invokes the module method directly, skipping the null check.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.quasaro.university_app.university.db.DBInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDbInitializerFactory implements Factory<DBInitializer> {
    private final DBModule module;

    private final Provider<Application> applicationProvider;

    public DBModule_ProvideDbInitializerFactory(DBModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DBInitializer get() {
        // Each call constructs a new DBInitializer, because this class keeps no instance between
        // calls.
        return Preconditions.checkNotNull(
                module.provideDbInitializer(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DBInitializer> create(
            DBModule module, Provider<Application> applicationProvider) {
        return new DBModule_ProvideDbInitializerFactory(module, applicationProvider);
    }

    /** Proxies {@link DBModule#provideDbInitializer(Application)}. */
    public static DBInitializer proxyProvideDbInitializer(
            DBModule instance, Application application) {
        return instance.provideDbInitializer(application);
    }
}
