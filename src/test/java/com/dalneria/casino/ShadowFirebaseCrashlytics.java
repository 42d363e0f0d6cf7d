package com.dalneria.casino;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Crash reporting is not started in unit tests (it needs the build id that Google's Gradle plugin
 * writes): the keys and log lines the app hands to FirebaseCrashlytics go nowhere.
 */
@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {
    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return Shadow.newInstance(FirebaseCrashlytics.class, new Class<?>[]{CrashlyticsCore.class}, new Object[]{null});
    }

    @Implementation
    protected void log(String message) {
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
    }

    @Implementation
    protected void setCustomKey(String key, boolean value) {
    }

    @Implementation
    protected void setCustomKey(String key, long value) {
    }

    @Implementation
    protected void setCustomKey(String key, int value) {
    }
}
