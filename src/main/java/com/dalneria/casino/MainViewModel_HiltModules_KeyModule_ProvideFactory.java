/*
 * Exposes MainViewModel's key string through the Provider interface. create returns one shared
 * instance held in a nested class, which the JVM initializes on first access. Both get and provide
 * read the key from KeyModule and pass it through a non-null check, which throws if it were null,
 * before returning it.
 */
package com.dalneria.casino;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public String get() {
        return provide();
    }

    public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = MainViewModel_HiltModules.KeyModule.provide();
        // provide() returns the same string KeyModule produced.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
