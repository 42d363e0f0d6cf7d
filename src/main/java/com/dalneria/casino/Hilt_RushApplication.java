/*
 * Sets up dependency injection for the application: a Hilt ApplicationComponentManager holds a
 * supplier that builds the singleton Dagger component with this application as its context.
 * onCreate injects the RushApplication subclass through that component before the superclass
 * starts.
 */
package com.dalneria.casino;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_RushApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerRushApplication_HiltComponents_SingletonC.builder()
                                    .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_RushApplication.this))
                                    .build();
                        }
                    });


    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    public void hiltInternalInject() {
        // The flag turns repeat calls into no-ops, so injection happens once per application
        // object; the cast needs the concrete subclass to be RushApplication.
        if (!injected) {
            injected = true;
            ((RushApplication_GeneratedInjector) generatedComponent()).injectRushApplication(((RushApplication) Hilt_RushApplication.this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate() so injected fields are ready for any startup code
        // the superclass triggers.
        hiltInternalInject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
