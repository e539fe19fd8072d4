/*
 * Produces a NotificationTable for Dagger by resolving a DBInitializer from its provider and
 * passing it to DBModule.providesNotificationTable. get() does this on every call and turns a null
 * module result into a NullPointerException with the given message. create builds the factory from
 * the module and provider, and the proxy calls the module method directly without the null check.
 */
package com.quasaro.university_app.university.dagger.module;

import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.table.NotificationTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvidesNotificationTableFactory
    implements Factory<NotificationTable> {
  private final DBModule module;

  private final Provider<DBInitializer> initializerProvider;

  public DBModule_ProvidesNotificationTableFactory(
      DBModule module, Provider<DBInitializer> initializerProvider) {
    this.module = module;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public NotificationTable get() {
    // No result is stored, so repeated get() calls each build a new NotificationTable from
    // whatever the provider returns.
    return Preconditions.checkNotNull(
        module.providesNotificationTable(initializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationTable> create(
      DBModule module, Provider<DBInitializer> initializerProvider) {
    return new DBModule_ProvidesNotificationTableFactory(module, initializerProvider);
  }

  /** Proxies {@link DBModule#providesNotificationTable(DBInitializer)}. */
  public static NotificationTable proxyProvidesNotificationTable(
      DBModule instance, DBInitializer dbInitializer) {
    return instance.providesNotificationTable(dbInitializer);
  }
}
