/*
 * Puts a "jurisdiction" value into the default event parameters of the Firebase Analytics instance
 * that the shared controller's Firebase tracker holds.
 */
package app.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsController;

public final class DefaultParamsTracker {
    public final AnalyticsController analyticsController;

    public DefaultParamsTracker(AnalyticsController analyticsController) {
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    public final void setDefaultJurisdiction(String str) {
        FirebaseAnalytics firebaseAnalytics = this.analyticsController.firebaseTracker.analytics;
        kotlin.Pair[] pairs = new kotlin.Pair[1];
        // A null jurisdiction is sent as the empty string, so the key is still set and never
        // carries null.
        String jurisdiction = str == null ? "" : str;
        pairs[0] = new kotlin.Pair<>("jurisdiction", jurisdiction);
        // Builds a one-entry Bundle from the single pair and hands it to Firebase.
        firebaseAnalytics.setDefaultEventParameters(androidx.core.os.BundleKt.bundleOf(pairs));
    }
}
