/*
 * Exposes the ErrorViewModel key string as a Provider: get and provide both return
 * KeyModule.provide's value, and create hands out the single shared factory from InstanceHolder.
 */
package com.dalneria.error.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = ErrorViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the module method returns null, so a null key never reaches consumers.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
