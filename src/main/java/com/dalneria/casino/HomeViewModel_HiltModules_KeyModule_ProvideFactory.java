/*
 * Supplies HomeViewModel's string key through a stateless Provider: get() and the static provide()
 * both delegate to KeyModule.provide() and null-check the result, while create() hands back one
 * shared instance.
 */
package com.dalneria.casino;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = HomeViewModel_HiltModules.KeyModule.provide();
        // Throws a NullPointerException if the module ever returns null, so callers of get() never
        // see a null key.
        dagger.internal.Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    /**
     * The instance is built on first access to this holder class, which the JVM's class
     * initialisation makes lazy and done once.
     */
    public static final class InstanceHolder {
        private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
