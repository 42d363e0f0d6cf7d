/*
 * Holds two Hilt module types for HomeViewModel: BindsModule declares it as a ViewModel binding,
 * and KeyModule returns its fully qualified class name as the string key. Private constructors
 * stop either from being instantiated.
 */
package com.dalneria.casino;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
    private HomeViewModel_HiltModules() {}

    public static abstract class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(HomeViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static String provide() {
            return "com.dalneria.casino.HomeViewModel";
        }
    }
}
