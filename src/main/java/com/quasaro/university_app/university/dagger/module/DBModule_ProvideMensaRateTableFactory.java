/*
 * Produces a MensaRateTable for Dagger by resolving a DBInitializer from its provider and passing
 * it to DBModule.provideMensaRateTable. get() runs that chain on every call and fails with a
 * NullPointerException if the module returns null. The static create and proxy methods give the
 * generated component a way to build the factory or to call the module without it.
 */
package com.quasaro.university_app.university.dagger.module;

import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.table.MensaRateTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideMensaRateTableFactory implements Factory<MensaRateTable> {
  private final DBModule module;

  private final Provider<DBInitializer> initializerProvider;

  public DBModule_ProvideMensaRateTableFactory(
      DBModule module, Provider<DBInitializer> initializerProvider) {
    this.module = module;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public MensaRateTable get() {
    // The DBInitializer is resolved first, so a failure in that provider means no table is built;
    // if the provider is scoped, every table receives the same helper.
    return Preconditions.checkNotNull(
        module.provideMensaRateTable(initializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MensaRateTable> create(
      DBModule module, Provider<DBInitializer> initializerProvider) {
    return new DBModule_ProvideMensaRateTableFactory(module, initializerProvider);
  }

  /** Proxies {@link DBModule#provideMensaRateTable(DBInitializer)}. */
  public static MensaRateTable proxyProvideMensaRateTable(
      DBModule instance, DBInitializer dbInitializer) {
    return instance.provideMensaRateTable(dbInitializer);
  }
}
