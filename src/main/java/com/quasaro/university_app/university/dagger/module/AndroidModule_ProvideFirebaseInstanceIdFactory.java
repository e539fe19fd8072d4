/*
 * Adapts AndroidModule.provideFirebaseInstanceId to a Factory. It needs only the module, since the
 * module method has no parameters. get() rejects a null result.
 */
package com.quasaro.university_app.university.dagger.module;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideFirebaseInstanceIdFactory
    implements Factory<FirebaseInstanceId> {
  private final AndroidModule module;

  public AndroidModule_ProvideFirebaseInstanceIdFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstanceId get() {
    // Without a DoubleCheck wrapper, each get() would call FirebaseInstanceId.getInstance() again
    // through the module.
    return Preconditions.checkNotNull(
        module.provideFirebaseInstanceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseInstanceId> create(AndroidModule module) {
    return new AndroidModule_ProvideFirebaseInstanceIdFactory(module);
  }

  /** Proxies {@link AndroidModule#provideFirebaseInstanceId()} */
  public static FirebaseInstanceId proxyProvideFirebaseInstanceId(AndroidModule instance) {
    // Calls the module directly, with no null check.
    return instance.provideFirebaseInstanceId();
  }
}
