/*
 * Base event reported as "failedGettingServerTime". Subclasses choose the parameters, and the
 * array is copied first.
 */
package app.analytics2;

import java.util.Arrays;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public abstract class ServerTimeFailureEvent extends AnalyticsEvent {
    public ServerTimeFailureEvent(AnalyticsParam[] analyticsParamArr) {
        super("failedGettingServerTime", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
    }
}
