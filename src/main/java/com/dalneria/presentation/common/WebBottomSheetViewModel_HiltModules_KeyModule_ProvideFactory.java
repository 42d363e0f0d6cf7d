/*
 * Exposes the WebBottomSheetViewModel key string as a Provider. One shared factory lives in
 * InstanceHolder and is returned by create. Both get and the static provide delegate to
 * KeyModule.provide.
 */
package com.dalneria.presentation.common;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = WebBottomSheetViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the module returns null, so a null key never reaches a consumer.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final WebBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static WebBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
