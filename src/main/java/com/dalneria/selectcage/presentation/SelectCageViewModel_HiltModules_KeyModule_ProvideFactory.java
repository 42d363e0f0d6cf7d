/*
 * Exposes the SelectCageViewModel key string as a Provider. One shared factory lives in
 * InstanceHolder and is returned by create. Both get and the static provide delegate to
 * KeyModule.provide.
 */
package com.dalneria.selectcage.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectCageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = SelectCageViewModel_HiltModules.KeyModule.provide();
    // Throws immediately if the module returns null, so a null key is never handed out.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final SelectCageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SelectCageViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
