/*
 * Holds module pieces for ErrorViewModel: BindsModule declares a method that takes ErrorViewModel
 * and returns ViewModel, and KeyModule.provide returns the view model's fully qualified class name
 * as a String key.
 */
package com.dalneria.error.presentation;

import androidx.lifecycle.ViewModel;

public final class ErrorViewModel_HiltModules {
  private ErrorViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ErrorViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.dalneria.error.presentation.ErrorViewModel";
    }
  }
}
