/*
 * Wraps AndroidModule.providesApplication as a Dagger Factory. get() calls the module on every
 * request and rejects a null result, while the static proxy calls the module without that check.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Uncached provider. Each get() returns the Application the module holds.
 */
public final class AndroidModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_ProvidesApplicationFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A null from the module becomes a NullPointerException here rather than a null dependency
    // further on.
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AndroidModule module) {
    return new AndroidModule_ProvidesApplicationFactory(module);
  }

  /** Proxies {@link AndroidModule#providesApplication()} */
  public static Application proxyProvidesApplication(AndroidModule instance) {
    return instance.providesApplication();
  }
}
