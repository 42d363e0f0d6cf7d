/*
 * Serves RouteViewModel's key string through the Provider interface. create hands out a single
 * instance from a holder class that the JVM loads on first use. get and provide both fetch the key
 * from KeyModule and run it through a non-null check, which throws on null, before returning it.
 */
package com.dalneria.casino;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public String get() {
        return provide();
    }

    public static RouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = RouteViewModel_HiltModules.KeyModule.provide();
        // provide() returns the same string KeyModule produced.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final RouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
