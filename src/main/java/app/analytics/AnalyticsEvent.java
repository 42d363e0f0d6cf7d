package app.analytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * One analytics event: its name and its parameters, in the order given.
 */
public abstract class AnalyticsEvent {
    public final String name;
    public final AnalyticsParam[] params;

    public AnalyticsEvent(String name, AnalyticsParam... params) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(params, "params");
        this.name = name;
        this.params = params;
    }
}
