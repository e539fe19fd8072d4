/*
 * Produces a TopicsTable for Dagger from two inputs, a DBInitializer and a FirebaseMessaging
 * instance, each taken from its own provider. get() resolves both on every call, passes them to
 * DBModule.provideTopicsTable and rejects a null result with a NullPointerException. create wraps
 * the module and both providers, and the proxy calls the module method directly with
 * already-resolved arguments and no null check.
 */
package com.quasaro.university_app.university.dagger.module;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.table.TopicsTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideTopicsTableFactory implements Factory<TopicsTable> {
  private final DBModule module;

  private final Provider<DBInitializer> initializerProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public DBModule_ProvideTopicsTableFactory(
      DBModule module,
      Provider<DBInitializer> initializerProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.module = module;
    this.initializerProvider = initializerProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public TopicsTable get() {
    // Java evaluates arguments left to right, so the DBInitializer is resolved before
    // FirebaseMessaging. If either provider throws, the module method is never called.
    return Preconditions.checkNotNull(
        module.provideTopicsTable(initializerProvider.get(), firebaseMessagingProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TopicsTable> create(
      DBModule module,
      Provider<DBInitializer> initializerProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    // The argument order matches the constructor, so passing the two providers in the opposite
    // order would not compile.
    return new DBModule_ProvideTopicsTableFactory(
        module, initializerProvider, firebaseMessagingProvider);
  }

  /** Proxies {@link DBModule#provideTopicsTable(DBInitializer, FirebaseMessaging)}. */
  public static TopicsTable proxyProvideTopicsTable(
      DBModule instance, DBInitializer dbInitializer, FirebaseMessaging firebaseMessaging) {
    return instance.provideTopicsTable(dbInitializer, firebaseMessaging);
  }
}
