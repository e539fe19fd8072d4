/*
 * Adapts AndroidModule.providesFirebaseMessaging to a Factory. It depends only on the module and
 * rejects a null result from get().
 */
package com.quasaro.university_app.university.dagger.module;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesFirebaseMessagingFactory
    implements Factory<FirebaseMessaging> {
  private final AndroidModule module;

  public AndroidModule_ProvidesFirebaseMessagingFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    // Fails with a NullPointerException carrying this message if FirebaseMessaging.getInstance()
    // yields null.
    return Preconditions.checkNotNull(
        module.providesFirebaseMessaging(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseMessaging> create(AndroidModule module) {
    return new AndroidModule_ProvidesFirebaseMessagingFactory(module);
  }

  /** Proxies {@link AndroidModule#providesFirebaseMessaging()} */
  public static FirebaseMessaging proxyProvidesFirebaseMessaging(AndroidModule instance) {
    // Direct call to the module method, skipping the null check.
    return instance.providesFirebaseMessaging();
  }
}
