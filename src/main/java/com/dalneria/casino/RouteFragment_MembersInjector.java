/*
 * Injects the logger into RouteFragment. injectMembers takes one Logger from the provider and
 * passes it to the static injectLogger, which writes the fragment's logger field directly with no
 * null check.
 */
package com.dalneria.casino;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.logging.Logger;

public final class RouteFragment_MembersInjector implements MembersInjector<RouteFragment> {
    private final Provider<Logger> loggerProvider;

    public RouteFragment_MembersInjector(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(RouteFragment instance) {
        injectLogger(instance, loggerProvider.get());
    }

    public static MembersInjector<RouteFragment> create(Provider<Logger> loggerProvider) {
        return new RouteFragment_MembersInjector(loggerProvider);
    }

    public static void injectLogger(RouteFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
