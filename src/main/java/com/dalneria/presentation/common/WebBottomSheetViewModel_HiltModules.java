/*
 * Holds the two Hilt module shapes for WebBottomSheetViewModel. BindsModule binds the view model
 * to the ViewModel type, and KeyModule supplies its fully qualified class name as a string key.
 */
package com.dalneria.presentation.common;

import androidx.lifecycle.ViewModel;

public final class WebBottomSheetViewModel_HiltModules {
  private WebBottomSheetViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebBottomSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dalneria.presentation.common.WebBottomSheetViewModel";
    }
  }
}
