/*
 * Lists navigation and app-level events. Each nested class fixes only the event name given to
 * AnalyticsEvent and accepts any parameters. Callers such as UserLoginTracker build one with its
 * parameters and hand it to the controller. The reported string, not the class name, is what
 * reaches analytics, and the strings mix camelCase and snake_case as written.
 * DefaultServerTimeFailed is the exception: it extends ServerTimeFailureEvent and so reports
 * "failedGettingServerTime" with no parameters.
 */
package app.analytics2;

import java.util.Arrays;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public abstract class NavigationEvent2 extends AnalyticsEvent {

    /**
     * Copies the array, so later changes to the caller's array do not change the event.
     */
    public NavigationEvent2(String str, AnalyticsParam[] analyticsParamArr) {
        super(str, Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
    }

    public static final class BadNavigationConf extends NavigationEvent2 {
        public BadNavigationConf(AnalyticsParam... analyticsParamArr) {
            // Reported as "badNavigationConf"; the spelling must match for reports to group
            // correctly.
            super("badNavigationConf", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class CloseAppByDoubleBack extends NavigationEvent2 {
        public CloseAppByDoubleBack(AnalyticsParam... analyticsParamArr) {
            super("closeAppByDoubleBack", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    /**
     * This class is not a NavigationEvent2, even though it sits inside one. It takes no arguments
     * and passes an empty array, so its parameter list is always empty.
     */
    public static final class DefaultServerTimeFailed extends ServerTimeFailureEvent {
        public DefaultServerTimeFailed() {
            super(new AnalyticsParam[0]);
        }
    }

    /**
     * Reported as "game_launch"; any parameters come entirely from the caller.
     */
    public static final class GameLaunch extends NavigationEvent2 {
        public GameLaunch(AnalyticsParam... analyticsParamArr) {
            super("game_launch", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class GeolocationFailed extends NavigationEvent2 {
        public GeolocationFailed(AnalyticsParam... analyticsParamArr) {
            super("geolocation_failed", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class GeolocationSuccess extends NavigationEvent2 {
        public GeolocationSuccess(AnalyticsParam... analyticsParamArr) {
            super("geolocation_success", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    /**
     * UserLoginTracker.trackLogin sends this event with the user id under "item_name".
     */
    public static final class Login extends NavigationEvent2 {
        public Login(AnalyticsParam... analyticsParamArr) {
            super("login", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class Logout extends NavigationEvent2 {
        public Logout(AnalyticsParam... analyticsParamArr) {
            super("logout", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class MiSnap extends NavigationEvent2 {
        public MiSnap(AnalyticsParam... analyticsParamArr) {
            super("miSnap", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class NavigationInitFailed extends NavigationEvent2 {
        public NavigationInitFailed(AnalyticsParam... analyticsParamArr) {
            super("navigationInitFailed", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class NetworkScreenNoReachability extends NavigationEvent2 {
        public NetworkScreenNoReachability(AnalyticsParam... analyticsParamArr) {
            super("networkScreenNoReachability", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    /**
     * Reported as "networkScreenShDown", exactly as written.
     */
    public static final class NetworkScreenShDown extends NavigationEvent2 {
        public NetworkScreenShDown(AnalyticsParam... analyticsParamArr) {
            super("networkScreenShDown", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class OpenFileChooser extends NavigationEvent2 {
        public OpenFileChooser(AnalyticsParam... analyticsParamArr) {
            // Reported as "openFileChooser_5", suffix included, which differs from the class name.
            super("openFileChooser_5", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class PermissionRequest extends NavigationEvent2 {
        public PermissionRequest(AnalyticsParam... analyticsParamArr) {
            super("permissionRequest", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    public static final class SendMailUrl extends NavigationEvent2 {
        public SendMailUrl(AnalyticsParam... analyticsParamArr) {
            super("sendMailUrl", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    /**
     * UserLoginTracker.trackTabTap sends this event, and only when the given string is not blank.
     */
    public static final class TabbarTap extends NavigationEvent2 {
        public TabbarTap(AnalyticsParam... analyticsParamArr) {
            super("tabbar_tap", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }

    /**
     * UserLoginTracker.urlReached sends this event with a "url" parameter holding the page address
     * as text.
     */
    public static final class WebPageNotAvailable extends NavigationEvent2 {
        public WebPageNotAvailable(AnalyticsParam... analyticsParamArr) {
            super("webPageNotAvailable", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }
    }
}
