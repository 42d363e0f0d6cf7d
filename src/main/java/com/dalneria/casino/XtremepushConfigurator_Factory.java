/*
 * Produces XtremepushConfigurator instances, which need no dependencies. create returns one
 * factory held by a lazily loaded holder class, while get and newInstance build a new configurator
 * on each call.
 */
package com.dalneria.casino;

import javax.inject.Provider;

public final class XtremepushConfigurator_Factory implements Provider {
    @Override
    public XtremepushConfigurator get() {
        return newInstance();
    }

    public static XtremepushConfigurator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static XtremepushConfigurator newInstance() {
        return new XtremepushConfigurator();
    }

    public static final class InstanceHolder {
        private static final XtremepushConfigurator_Factory INSTANCE = new XtremepushConfigurator_Factory();

        private InstanceHolder() {
        }
    }
}
