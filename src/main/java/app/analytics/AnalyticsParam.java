package app.analytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * One parameter of an analytics event: its key and its value.
 */
public abstract class AnalyticsParam {
    public final String key;
    public final Object value;

    public AnalyticsParam(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }
}
