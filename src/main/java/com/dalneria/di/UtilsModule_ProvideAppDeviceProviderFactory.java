/*
 * Produces an AppDeviceProvider from a Context by delegating to the UtilsModule instance supplied
 * at construction. get() resolves the Context provider on each call and passes it, with the stored
 * module, to the static method, which throws if the module yields null.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;

import javax.inject.Provider;

public final class UtilsModule_ProvideAppDeviceProviderFactory implements Provider<AppDeviceProvider> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideAppDeviceProviderFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDeviceProvider get() {
    return provideAppDeviceProvider(module, contextProvider.get());
  }

  public static UtilsModule_ProvideAppDeviceProviderFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideAppDeviceProviderFactory(module, contextProvider);
  }

  /**
   * Takes the module as an explicit argument, so the same logic serves both the instance get() and
   * direct static callers.
   */
  public static AppDeviceProvider provideAppDeviceProvider(UtilsModule instance, Context context) {
    AppDeviceProvider provider = instance.provideAppDeviceProvider(context);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
