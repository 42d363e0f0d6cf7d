/*
 * Obtains the Firebase Analytics instance for the default Firebase app's application context when
 * constructed.
 */
package app.analytics3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;

public final class AnalyticsHolder {
    public FirebaseAnalytics analytics;

    public AnalyticsHolder() {
        this.analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }
}
