package app.analytics3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsHolder {
    public FirebaseAnalytics analytics;

    public AnalyticsHolder() {
        // Fetched once when constructed, which requires the default Firebase app to be initialized
        // already.
        this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }
}
