package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import ug.l_2;
import wa.AnalyticsController;

public final class UserLoginTracker {
    public final AnalyticsController analyticsController;

    public UserLoginTracker(AnalyticsController analyticsController) {
        Intrinsics.f(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    /**
     * Sends a "login" event whose only parameter is the user id under "item_name".
     */
    public final void trackLogin(String userId) {
        Intrinsics.f(userId, "userId");
        this.analyticsController.trackEvent(new NavigationEvent2.Login(new ItemEvent.Success2(userId)));
    }

    public final void trackTabTap(String str, boolean withScreenName) {
        NavigationEvent2.TabbarTap tabbarTap;
        // Nothing is tracked when l_2.b0(str) holds.
        if (!l_2.b0(str)) {
            // With withScreenName set, the action attribute is placed before the screen name
            // attribute.
            if (withScreenName) {
                tabbarTap = new NavigationEvent2.TabbarTap(new ActionAttribute(str), new ScreenNameAttribute());
            } else {
                tabbarTap = new NavigationEvent2.TabbarTap(new ActionAttribute(str));
            }
            this.analyticsController.trackEvent(tabbarTap);
        }
    }
}
