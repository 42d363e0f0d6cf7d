package app.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import wa.AnalyticsController;

public final class DefaultParamsTracker {
    public final AnalyticsController analyticsController;

    public DefaultParamsTracker(AnalyticsController analyticsController) {
        Intrinsics.f(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    /**
     * Sets "jurisdiction" as a Firebase default event parameter, which Firebase attaches to every
     * event logged after this call.
     */
    public final void setDefaultJurisdiction(String str) {
        FirebaseAnalytics firebaseAnalytics = this.analyticsController.firebaseTracker.firebaseAnalytics;
        vd.g_2[] pairs = new vd.g_2[1];
        // A null jurisdiction becomes an empty string, so a value is still set under the key.
        String jurisdiction = str == null ? "" : str;
        pairs[0] = new vd.g_2<>("jurisdiction", jurisdiction);
        firebaseAnalytics.setDefaultEventParameters(androidx.activity.j_2.k(pairs));
    }
}
