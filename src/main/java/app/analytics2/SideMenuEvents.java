/*
 * Holds the analytics controller and defines side-menu events and their parameters; nothing here
 * sends them. The two events are named "sideMenu" and "sidenavigation_tap". The parameters are
 * "action" and a "screen_name" fixed to "game_view". These classes mirror those in
 * NavigationBarEvents but are separate types, so an Action2 from one never equals an Action2 from
 * the other.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public final class SideMenuEvents {
    public final AnalyticsController analyticsController;

    public SideMenuEvents(AnalyticsController analyticsController) {
        // Rejects a null controller at construction.
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    public static abstract class ScreenEvent extends AnalyticsParam {
        /**
         * Accepts only String values, unlike ActionEvent in NavigationBarEvents, which takes any
         * Object.
         */
        public ScreenEvent(String str, String str2) {
            super(str, str2);
        }

        public static final class Action2 extends ScreenEvent {

            /**
             * Compared by value. A null value hashes to 0.
             */
            public final Object param;

            public Action2(String str) {
                super("action", str);
                this.param = str;
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || ((obj instanceof Action2) && Intrinsics.areEqual(this.param, ((Action2) obj).param));
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                return obj == null ? 0 : obj.hashCode();
            }

            @Override
            public final String toString() {
                return "Action(param=" + this.param + ')';
            }
        }

        public static final class ScreenName extends ScreenEvent {

            /**
             * A constant, so every ScreenName is equal to every other and shares one hash.
             */
            public final Object param = "game_view";

            public ScreenName() {
                super("screen_name", "game_view");
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || ((obj instanceof ScreenName) && Intrinsics.areEqual(this.param, ((ScreenName) obj).param));
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                return obj == null ? 0 : obj.hashCode();
            }

            @Override
            public final String toString() {
                return "ScreenName(param=" + this.param + ')';
            }
        }
    }

    public static abstract class SideNavigationEvent extends AnalyticsEvent {
        public SideNavigationEvent(String str, AnalyticsParam[] analyticsParamArr) {
            // Copies the parameter array. Each subclass supplies only the event name.
            super(str, Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }

        public static final class SideMenu extends SideNavigationEvent {
            public SideMenu(AnalyticsParam... analyticsParamArr) {
                super("sideMenu", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class SideNavigationTap extends SideNavigationEvent {
            public SideNavigationTap(AnalyticsParam... analyticsParamArr) {
                super("sidenavigation_tap", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }
    }
}
