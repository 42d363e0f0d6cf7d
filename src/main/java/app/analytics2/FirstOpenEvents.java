/*
 * Holds a non-null analytics controller next to two app-lifecycle event types. Their names are
 * fixed as "app_open" and "first_open", and their params are passed on in a copied array.
 */
package app.analytics2;

import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FirstOpenEvents {
    public final AnalyticsController controller;

    public FirstOpenEvents(AnalyticsController controller) {
        // Throws at construction when the controller is null, naming analyticsController in the
        // message.
        Intrinsics.checkNotNullParameter(controller, "analyticsController");
        this.controller = controller;
    }

    public abstract static class AppLifecycleEvent extends AnalyticsEvent {
        public AppLifecycleEvent(String name, AnalyticsParam[] params) {
            // The copy gives AnalyticsEvent its own array, so a caller reusing its varargs array
            // cannot change an event after construction.
            super(name, Arrays.copyOf(params, params.length));
        }

        public static final class AppOpenEvent extends AppLifecycleEvent {
            public AppOpenEvent(AnalyticsParam... params) {
                super("app_open", params);
            }
        }

        public static final class FirstOpenEvent extends AppLifecycleEvent {
            public FirstOpenEvent(AnalyticsParam... params) {
                super("first_open", params);
            }
        }
    }
}
