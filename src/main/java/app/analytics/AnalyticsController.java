/*
 * Turns each AnalyticsEvent into a Bundle of its parameters and logs it under the event's name
 * through the holder's analytics object. track does the work, and trackEvent and send only forward
 * to it, so all three record an event the same way.
 */
package app.analytics;

import android.os.Bundle;

import app.analytics3.AnalyticsHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the app's analytics events to Firebase Analytics, each parameter under its key.
 */
public final class AnalyticsController {
    /** The monitoring (RUM) holder the component passes in; events go to Firebase Analytics only. */
    public final Object remoteConfigHolder;
    public final AnalyticsHolder firebaseTracker;

    public AnalyticsController(Object remoteConfigHolder, AnalyticsHolder firebaseTracker) {
        Intrinsics.checkNotNullParameter(firebaseTracker, "firebaseTracker");
        this.remoteConfigHolder = remoteConfigHolder;
        this.firebaseTracker = firebaseTracker;
    }

    public final void track(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Bundle bundle = new Bundle();
        for (AnalyticsParam param : event.params) {
            Object value = param.value;
            // Integer and Long both go in as long, so 5 and 5L read back alike; Short and Byte are
            // not matched here and fall through to the string branch.
            if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(param.key, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(param.key, ((Number) value).doubleValue());
            } else {
                // Anything else, Boolean included, is stored as its String.valueOf text, so a null
                // value becomes the string "null".
                bundle.putString(param.key, String.valueOf(value));
            }
        }
        this.firebaseTracker.analytics.logEvent(event.name, bundle);
    }

    public final void trackEvent(AnalyticsEvent event) {
        track(event);
    }

    public final void send(AnalyticsEvent event) {
        track(event);
    }
}
