package com.dalneria.di;

import ah.CoroutineIntrinsics;

import fh.disposables;

import javax.inject.Provider;

/**
 * Takes no provided dependencies. The module instance alone builds the result, once per get()
 * call, with nothing kept here.
 */
public final class UtilsModule_ProvideDatadogInterceptorFactory implements Provider<disposables> {
  private final UtilsModule module;

  public UtilsModule_ProvideDatadogInterceptorFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public disposables get() {
    return provideDatadogInterceptor(module);
  }

  public static UtilsModule_ProvideDatadogInterceptorFactory create(UtilsModule module) {
    return new UtilsModule_ProvideDatadogInterceptorFactory(module);
  }

  public static disposables provideDatadogInterceptor(UtilsModule instance) {
    disposables interceptor = instance.provideDatadogInterceptor();
    CoroutineIntrinsics.checkNotNull(interceptor);
    return interceptor;
  }
}
