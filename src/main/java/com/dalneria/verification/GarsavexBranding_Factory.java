package com.dalneria.verification;

import android.content.Context;

import javax.inject.Provider;

/**
 * Returns a new GarsavexBranding on every get() call, built from whatever Context the provider
 * yields at that moment.
 */
public final class GarsavexBranding_Factory implements Provider<GarsavexBranding> {
  private final Provider<Context> contextProvider;

  public GarsavexBranding_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GarsavexBranding get() {
    return newInstance(contextProvider.get());
  }

  public static GarsavexBranding_Factory create(Provider<Context> contextProvider) {
    return new GarsavexBranding_Factory(contextProvider);
  }

  public static GarsavexBranding newInstance(Context context) {
    return new GarsavexBranding(context);
  }
}
