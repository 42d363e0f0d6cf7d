/*
 * Converts a FirebaseConfiguration into FirebaseOptions through the FirebaseModule singleton.
 * get() pulls the configuration from its Provider and hands it to the module. It returns the
 * options only after a null check, which throws on a null result.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import com.google.firebase.FirebaseOptions;
import com.dalneria.configuration.FirebaseConfiguration;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseOptionsFactory implements Provider<FirebaseOptions> {
  private final Provider<FirebaseConfiguration> firebaseConfigurationProvider;

  public FirebaseModule_ProvideFirebaseOptionsFactory(
      Provider<FirebaseConfiguration> firebaseConfigurationProvider) {
    this.firebaseConfigurationProvider = firebaseConfigurationProvider;
  }

  @Override
  public FirebaseOptions get() {
    return provideFirebaseOptions(firebaseConfigurationProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseOptionsFactory create(
      Provider<FirebaseConfiguration> firebaseConfigurationProvider) {
    return new FirebaseModule_ProvideFirebaseOptionsFactory(firebaseConfigurationProvider);
  }

  /**
   * Static entry point that takes a concrete configuration. Each call runs the module method
   * again, so any caching of the options has to happen outside this class.
   */
  public static FirebaseOptions provideFirebaseOptions(
      FirebaseConfiguration firebaseConfiguration) {
    FirebaseOptions options = FirebaseModule.INSTANCE.provideFirebaseOptions(firebaseConfiguration);
    Preconditions.checkNotNullFromProvides(options);
    return options;
  }
}
