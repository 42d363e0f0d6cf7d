package com.dalneria.di;

import ah.CoroutineIntrinsics;

import com.google.firebase.FirebaseOptions;
import com.dalneria.configuration.FirebaseConfiguration;

import ud.Provider2;

public final class FirebaseModule_ProvideFirebaseOptionsFactory implements Provider2<FirebaseOptions> {
  private final Provider2<FirebaseConfiguration> firebaseConfigurationProvider;

  public FirebaseModule_ProvideFirebaseOptionsFactory(
      Provider2<FirebaseConfiguration> firebaseConfigurationProvider) {
    this.firebaseConfigurationProvider = firebaseConfigurationProvider;
  }

  @Override
  public FirebaseOptions get() {
    // The configuration is read again on each call, so the options follow whatever that provider
    // returns at that moment. No result is kept here.
    return provideFirebaseOptions(firebaseConfigurationProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseOptionsFactory create(
      Provider2<FirebaseConfiguration> firebaseConfigurationProvider) {
    return new FirebaseModule_ProvideFirebaseOptionsFactory(firebaseConfigurationProvider);
  }

  /**
   * Static, so options can be built from a configuration without creating this factory.
   */
  public static FirebaseOptions provideFirebaseOptions(
      FirebaseConfiguration firebaseConfiguration) {
    FirebaseOptions options = FirebaseModule.INSTANCE.provideFirebaseOptions(firebaseConfiguration);
    CoroutineIntrinsics.checkNotNull(options);
    return options;
  }
}
