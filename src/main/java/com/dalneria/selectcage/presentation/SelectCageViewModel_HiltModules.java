/*
 * Holds the two Hilt module shapes for SelectCageViewModel. BindsModule binds the view model to
 * the ViewModel type, and KeyModule supplies its fully qualified class name as a string key.
 */
package com.dalneria.selectcage.presentation;

import androidx.lifecycle.ViewModel;

public final class SelectCageViewModel_HiltModules {
  private SelectCageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SelectCageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.dalneria.selectcage.presentation.SelectCageViewModel";
    }
  }
}
