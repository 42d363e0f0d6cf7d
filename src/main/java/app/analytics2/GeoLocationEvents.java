/*
 * Holds the analytics controller and defines one event, reported as "geoLocationConfInitFailed"
 * with whatever parameters the caller passes. No method here sends it. A caller constructs
 * GeoLocationFailed and tracks it through a controller.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public final class GeoLocationEvents {
    public final AnalyticsController analyticsController;

    public GeoLocationEvents(AnalyticsController analyticsController) {
        // Rejects a null controller at construction.
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    public static abstract class GeoLocationFailedEvent extends AnalyticsEvent {
        public GeoLocationFailedEvent(AnalyticsParam[] analyticsParamArr) {
            // Copying the array keeps the event's parameters independent of the caller's array.
            super("geoLocationConfInitFailed", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }

        public static final class GeoLocationFailed extends GeoLocationFailedEvent {
            public GeoLocationFailed(AnalyticsParam... analyticsParamArr) {
                super(Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }
    }
}
