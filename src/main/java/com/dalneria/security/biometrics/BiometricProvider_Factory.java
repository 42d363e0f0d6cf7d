/*
 * Builds BiometricProvider instances from an Android Context and a BiometricsEvents object. get
 * pulls both from their providers on every call and passes them to newInstance, which calls the
 * constructor.
 */
package com.dalneria.security.biometrics;

import android.content.Context;

import app.analytics2.BiometricsEvents;

import javax.inject.Provider;

public final class BiometricProvider_Factory implements Provider<BiometricProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the BiometricsEvents object passed as the analytics argument.
   */
  private final Provider<BiometricsEvents> analyticsProvider;

  public BiometricProvider_Factory(Provider<Context> contextProvider,
      Provider<BiometricsEvents> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BiometricProvider get() {
    // The Context is fetched at call time, so which Context the new instance holds is decided by
    // the binding behind contextProvider.
    return newInstance(contextProvider.get(), analyticsProvider.get());
  }

  public static BiometricProvider_Factory create(Provider<Context> contextProvider,
      Provider<BiometricsEvents> analyticsProvider) {
    return new BiometricProvider_Factory(contextProvider, analyticsProvider);
  }

  public static BiometricProvider newInstance(Context context, BiometricsEvents analytics) {
    return new BiometricProvider(context, analytics);
  }
}
