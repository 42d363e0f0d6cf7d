/*
 * Provides RSINotificationManager, which takes no dependencies, so one shared factory object can
 * serve every caller while get() still builds a new manager each time.
 */
package com.dalneria.notification;

import javax.inject.Provider;

public final class RSINotificationManager_Factory implements Provider<RSINotificationManager> {

    @Override
    public RSINotificationManager get() {
        return newInstance();
    }

    public static RSINotificationManager_Factory create() {
        // create() hands out the single holder instance rather than allocating a new factory. The
        // holder class, and with it INSTANCE, is initialized only on first access.
        return InstanceHolder.getInstance();
    }

    public static RSINotificationManager newInstance() {
        return new RSINotificationManager();
    }

    public static final class InstanceHolder {
        private static final RSINotificationManager_Factory INSTANCE = new RSINotificationManager_Factory();

        private InstanceHolder() {
        }

        public static RSINotificationManager_Factory getInstance() {
            return INSTANCE;
        }
    }
}
