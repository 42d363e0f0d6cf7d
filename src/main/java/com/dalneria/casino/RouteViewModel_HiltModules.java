/*
 * Holds two Dagger modules for RouteViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the string key.
 */
package com.dalneria.casino;

import androidx.lifecycle.ViewModel;

public final class RouteViewModel_HiltModules {
    public static abstract class BindsModule {
        public abstract ViewModel binds(RouteViewModel vm);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.dalneria.casino.RouteViewModel";
        }
    }

    private RouteViewModel_HiltModules() {
    }
}
