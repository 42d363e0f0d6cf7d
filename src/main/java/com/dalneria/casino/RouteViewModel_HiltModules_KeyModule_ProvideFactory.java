package com.dalneria.casino;

import ah.h_2;
import javax.inject.Provider;

/**
 * Stateless provider of the RouteViewModel map key, so one shared instance serves every caller.
 */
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
        // Whatever h_2.v does, provide() returns the same string KeyModule produced.
        h_2.v(key);
        return key;
    }

    /**
     * Lazy holder. INSTANCE is created on first use of create(), relying on JVM
     * class-initialisation thread safety.
     */
    public static final class InstanceHolder {
        private static final RouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
