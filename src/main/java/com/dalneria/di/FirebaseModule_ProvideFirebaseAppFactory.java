/*
 * Produces the FirebaseApp from a Context and FirebaseOptions through the FirebaseModule
 * singleton. Every get() call resolves both providers again, passes their values to the module and
 * throws if the module returns null; this class caches nothing.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseAppFactory implements Provider<FirebaseApp> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseOptions> firebaseOptionsProvider;

  public FirebaseModule_ProvideFirebaseAppFactory(Provider<Context> contextProvider,
      Provider<FirebaseOptions> firebaseOptionsProvider) {
    this.contextProvider = contextProvider;
    this.firebaseOptionsProvider = firebaseOptionsProvider;
  }

  @Override
  public FirebaseApp get() {
    // The Context provider is resolved first and the options provider second, following Java's
    // left-to-right argument order.
    return provideFirebaseApp(contextProvider.get(), firebaseOptionsProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAppFactory create(
      Provider<Context> contextProvider, Provider<FirebaseOptions> firebaseOptionsProvider) {
    return new FirebaseModule_ProvideFirebaseAppFactory(contextProvider, firebaseOptionsProvider);
  }

  /**
   * Static, so callers that already hold concrete values can skip the Provider layer; the null
   * check still applies.
   */
  public static FirebaseApp provideFirebaseApp(Context context, FirebaseOptions firebaseOptions) {
    FirebaseApp app = FirebaseModule.INSTANCE.provideFirebaseApp(context, firebaseOptions);
    Preconditions.checkNotNullFromProvides(app);
    return app;
  }
}
