/*
 * Sends one kind of biometrics event through the analytics controller. trackBiometricsEnabled
 * builds a BiometricsEnabledEvent with a single StateAttribute holding "ENABLED_BY_PORTAL".
 * BiometricsEvent fixes the event name to "biometrics" for its subclass.
 */
package app.analytics2;

import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class BiometricsEvents {
    public final AnalyticsController controller;

    public void trackBiometricsEnabled() {
        this.controller.send((AnalyticsEvent) (new BiometricsEvents.BiometricsEvent.BiometricsEnabledEvent(new StateAttribute("ENABLED_BY_PORTAL"))));
    }

    public BiometricsEvents(@NotNull AnalyticsController controller) {
        // Throws at construction when no controller is given, naming the parameter
        // analyticsController in the error.
        Intrinsics.checkNotNullParameter(controller, "analyticsController");
        this.controller = controller;
    }

    public abstract static class BiometricsEvent extends AnalyticsEvent {
        public BiometricsEvent(AnalyticsParam[] params) {
            // Arrays.copyOf hands AnalyticsEvent its own array, so later changes to the caller's
            // varargs array do not alter the event.
            super("biometrics", Arrays.copyOf(params, params.length));
        }

        public static final class BiometricsEnabledEvent extends BiometricsEvent {
            public BiometricsEnabledEvent(AnalyticsParam... params) {
                super(params);
            }
        }
    }
}
