/*
 * Dagger Factory for the NotificationManager. get() first resolves the Application through
 * applicationProvider, passes it to the module and rejects a null return. Nothing is cached, so
 * each get() repeats both steps. The static proxy takes the Application directly and skips the
 * null check.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Uncached provider. Each get() asks the Application for the notification system service.
 */
public final class AndroidModule_ProvidesNotificationManagerFactory
    implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvidesNotificationManagerFactory(
      AndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    // applicationProvider is asked again on each get(), so its own scoping decides whether the
    // same Application is reused.
    return Preconditions.checkNotNull(
        module.providesNotificationManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(
      AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvidesNotificationManagerFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#providesNotificationManager(Application)}. */
  public static NotificationManager proxyProvidesNotificationManager(
      AndroidModule instance, Application application) {
    return instance.providesNotificationManager(application);
  }
}
