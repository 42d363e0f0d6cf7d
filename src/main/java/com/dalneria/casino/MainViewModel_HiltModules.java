/*
 * Holds two Dagger modules for MainViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * supplies its fully qualified class name as the string key.
 */
package com.dalneria.casino;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
    public static abstract class BindsModule {
        public abstract ViewModel binds(MainViewModel vm);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.dalneria.casino.MainViewModel";
        }
    }

    private MainViewModel_HiltModules() {
    }
}
