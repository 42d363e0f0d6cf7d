package com.dalneria.casino;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements ud.a_2 {
    @Override
    public String get() {
        return provide();
    }

    public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // The factory is stateless, so one shared instance serves every caller. The holder class
        // delays creating it until the first create() call.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = HomeViewModel_HiltModules.KeyModule.provide();
        ah.h_2.v(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
