/*
 * Sends login, tab-tap and failed-page events through the controller's trackEvent. Each event is a
 * NavigationEvent2 subclass carrying parameters defined in this package. getTracker exposes the
 * same controller to callers.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsController;

public final class UserLoginTracker {
    public final AnalyticsController analyticsController;

    public UserLoginTracker(AnalyticsController analyticsController) {
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    public final void trackLogin(String userId) {
        // A null user id throws here, before any event is built.
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The user id goes out under the "item_name" key carried by Success2.
        this.analyticsController.trackEvent(new NavigationEvent2.Login(new ItemEvent.Success2(userId)));
    }

    /**
     * For example, "  " sends nothing. ("home", false) sends "tabbar_tap" with one parameter built
     * from the string, and true adds a second parameter.
     */
    public final void trackTabTap(String str, boolean withScreenName) {
        NavigationEvent2.TabbarTap tabbarTap;
        // Nothing is tracked when str is blank.
        if (!kotlin.text.StringsKt.isBlank(str)) {
            if (withScreenName) {
                tabbarTap = new NavigationEvent2.TabbarTap(new ActionAttribute(str), new ScreenNameAttribute());
            } else {
                tabbarTap = new NavigationEvent2.TabbarTap(new ActionAttribute(str));
            }
            this.analyticsController.trackEvent(tabbarTap);
        }
    }

    public final AnalyticsController getTracker() {
        return this.analyticsController;
    }

    /** Reports a page of the portal that failed to load, with its URL. */
    public final void urlReached(android.net.Uri url) {
        // String.valueOf turns a null Uri into "null", so an event is still sent.
        this.analyticsController.trackEvent(new NavigationEvent2.WebPageNotAvailable(new UrlTypeEvent(String.valueOf(url))));
    }
}
