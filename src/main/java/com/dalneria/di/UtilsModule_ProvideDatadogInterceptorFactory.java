/*
 * Supplies an OkHttp Interceptor from the UtilsModule instance's provideDatadogInterceptor method,
 * which takes no arguments. Its only input is the module stored at construction. Each get() call
 * invokes the module again and rejects a null interceptor.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

import javax.inject.Provider;

public final class UtilsModule_ProvideDatadogInterceptorFactory implements Provider<Interceptor> {
  private final UtilsModule module;

  public UtilsModule_ProvideDatadogInterceptorFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideDatadogInterceptor(module);
  }

  public static UtilsModule_ProvideDatadogInterceptorFactory create(UtilsModule module) {
    return new UtilsModule_ProvideDatadogInterceptorFactory(module);
  }

  public static Interceptor provideDatadogInterceptor(UtilsModule instance) {
    Interceptor interceptor = instance.provideDatadogInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
