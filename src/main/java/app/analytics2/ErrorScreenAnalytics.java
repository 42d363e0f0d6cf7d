/*
 * Reports activity on the error screen: opening it, tapping either button, and pull-to-refresh.
 * Each public method maps an ErrorType to its string key and wraps the key in an ErrorReason
 * parameter under "reason". The method then sends a named ErrorScreenEvent through the shared
 * controller's track method. Only the open event also carries an "error_description" parameter.
 * The nested classes fix the event and parameter names, and the enum fixes the reason strings.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public final class ErrorScreenAnalytics {
    public final AnalyticsController analyticsController;

    public ErrorScreenAnalytics(AnalyticsController analyticsController) {
        // Fails fast on a null controller, so the track calls below never see null.
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    /** The error screen was shown, with its reason and description. */
    public final void openError(ErrorType reason, String description) {
        // For example, openError(NO_NETWORK, null) sends "error_screen_open" with reason
        // "no_network" and error_description "". A null reason throws a NullPointerException when
        // its key is read, before anything is tracked.
        analyticsController.track(new ErrorScreenEvent.ErrorScreenOpen(
                new ErrorEvent.ErrorReason(reason.key), new ErrorEvent.ErrorDescription(description == null ? "" : description)));
    }

    public final void primaryButtonClick(ErrorType reason) {
        // Uses the same reason mapping as openError, with no description; MAINTENANCE, for
        // example, is sent as reason "maintenance".
        analyticsController.track(new ErrorScreenEvent.PrimaryButtonClick(new ErrorEvent.ErrorReason(reason.key)));
    }

    public final void secondaryButtonClick(ErrorType reason) {
        analyticsController.track(new ErrorScreenEvent.SecondaryButtonClick(new ErrorEvent.ErrorReason(reason.key)));
    }

    public final void pullToRefresh(ErrorType reason) {
        analyticsController.track(new ErrorScreenEvent.PullToRefresh(new ErrorEvent.ErrorReason(reason.key)));
    }

    /**
     * Base for the parameters of these events. Each subclass fixes its own key and passes the
     * value through unchanged.
     */
    public static abstract class ErrorEvent extends AnalyticsParam {
        public ErrorEvent(String str, Object obj) {
            super(str, obj);
        }

        public static final class ErrorDescription extends ErrorEvent {

            /**
             * hashCode calls this string's hashCode directly, so the value must be non-null when
             * hashed. openError meets that by turning a null description into the empty string.
             */
            public final String param;

            public ErrorDescription(String str) {
                super("error_description", str);
                this.param = str;
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || ((obj instanceof ErrorDescription) && Intrinsics.areEqual(this.param, ((ErrorDescription) obj).param));
            }

            @Override
            public final int hashCode() {
                return this.param.hashCode();
            }

            @Override
            public final String toString() {
                return "ErrorDescription(param=" + this.param + ')';
            }
        }

        public static final class ErrorReason extends ErrorEvent {

            /**
             * Compared by value in equals. A null value hashes to 0.
             */
            public final Object param;

            public ErrorReason(String str) {
                super("reason", str);
                this.param = str;
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || ((obj instanceof ErrorReason) && Intrinsics.areEqual(this.param, ((ErrorReason) obj).param));
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                return obj == null ? 0 : obj.hashCode();
            }

            @Override
            public final String toString() {
                return "ErrorReason(param=" + this.param + ')';
            }
        }
    }

    public static abstract class ErrorScreenEvent extends AnalyticsEvent {
        /**
         * Copies the parameter array. Each subclass supplies only the event name.
         */
        public ErrorScreenEvent(String str, AnalyticsParam[] analyticsParamArr) {
            super(str, Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }

        public static final class ErrorScreenOpen extends ErrorScreenEvent {
            public ErrorScreenOpen(AnalyticsParam... analyticsParamArr) {
                super("error_screen_open", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class PrimaryButtonClick extends ErrorScreenEvent {
            public PrimaryButtonClick(AnalyticsParam... analyticsParamArr) {
                super("primary_button_click", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class SecondaryButtonClick extends ErrorScreenEvent {
            public SecondaryButtonClick(AnalyticsParam... analyticsParamArr) {
                super("secondary_button_click", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class PullToRefresh extends ErrorScreenEvent {
            public PullToRefresh(AnalyticsParam... analyticsParamArr) {
                super("pull_to_refresh", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }
    }

    /**
     * Each constant carries the string sent as the "reason" value. Renaming a constant leaves
     * reports unchanged, but editing a key changes what is reported.
     */
    public enum ErrorType {
        FORCE_UPGRADE("force_upgrade"),
        LOADING_ERROR("loading_error"),
        MAINTENANCE("maintenance"),
        UNAVAILABLE_CONTENT("unavailable_content"),
        NO_NETWORK("no_network"),
        UNAVAILABLE_JURISDICTION("unavailable_jurisdiction"),
        UNKNOWN("unknown");

        /**
         * The exact text that ErrorReason reports.
         */
        public final String key;

        private ErrorType(String str) {
            this.key = str;
        }
    }
}
