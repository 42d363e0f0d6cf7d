/*
 * Reports taps on the navigation bar. trackNavigationBarTap wraps the tapped action in an "action"
 * parameter and can add a "screen_name" parameter fixed to "game_view". It then sends a
 * "navigationbar_tap" event through the controller's trackEvent. The nested parameter classes
 * compare and hash by their stored value.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public final class NavigationBarEvents {
    public final AnalyticsController analyticsController;

    public NavigationBarEvents(AnalyticsController analyticsController) {
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    /**
     * For example, ("home", true) sends action "home" plus screen_name "game_view", while ("home",
     * false) sends only the action. The string is not checked here, so a null value reaches
     * Action2 as is.
     */
    public final void trackNavigationBarTap(String str, boolean withScreenName) {
        NavigationBarTap.NavigationBarTapDefault navigationBarTap = withScreenName
                ? new NavigationBarTap.NavigationBarTapDefault(new ActionEvent.Action2(str), new ActionEvent.ScreenName())
                : new NavigationBarTap.NavigationBarTapDefault(new ActionEvent.Action2(str));
        this.analyticsController.trackEvent(navigationBarTap);
    }

    public static abstract class ActionEvent extends AnalyticsParam {
        public ActionEvent(String str, Object obj) {
            super(str, obj);
        }

        public static final class Action2 extends ActionEvent {

            /**
             * Compared by value. A null value hashes to 0.
             */
            public final Object param;

            public Action2(Object obj) {
                super("action", obj);
                this.param = obj;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Action2)) {
                    return false;
                }
                return Intrinsics.areEqual(this.param, ((Action2) obj).param);
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                if (obj == null) {
                    return 0;
                }
                return obj.hashCode();
            }

            @Override
            public final String toString() {
                // The text form reads "Action", not "Action2".
                return "Action(param=" + this.param + ')';
            }
        }

        /**
         * The value is always "game_view", so any two ScreenName objects are equal and share one
         * hash.
         */
        public static final class ScreenName extends ActionEvent {

            /**
             * Set by the field initializer, which runs after the super call. equals and hashCode
             * read this field, not the base class value.
             */
            public final Object param = "game_view";

            public ScreenName() {
                super("screen_name", "game_view");
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ScreenName)) {
                    return false;
                }
                return Intrinsics.areEqual(this.param, ((ScreenName) obj).param);
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                if (obj == null) {
                    return 0;
                }
                return obj.hashCode();
            }

            @Override
            public final String toString() {
                return "ScreenName(param=" + this.param + ')';
            }
        }
    }

    /**
     * Every subclass is reported under the fixed name "navigationbar_tap". The parameters are
     * copied first.
     */
    public static abstract class NavigationBarTap extends AnalyticsEvent {
        public NavigationBarTap(AnalyticsParam[] analyticsParamArr) {
            super("navigationbar_tap", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }

        public static final class NavigationBarTapDefault extends NavigationBarTap {
            public NavigationBarTapDefault(AnalyticsParam... analyticsParamArr) {
                super(Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }
    }
}
