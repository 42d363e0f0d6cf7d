/*
 * Reports use of the jurisdiction list: opening it, switching within the app, switching to an
 * external jurisdiction, and closing it. Each public method wraps its single parameter, or nothing
 * when closing, in a named JurisdictionListEvent and hands it to the controller's track method.
 * The parameter types fix the keys "jurisdiction" and "new_jurisdiction". The methods accept
 * either subtype, so the caller's choice decides which key is sent.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public final class JurisdictionEvents {
    public final AnalyticsController analyticsController;

    public JurisdictionEvents(AnalyticsController analyticsController) {
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        // Rejects a null controller before any tracking can happen.
        this.analyticsController = analyticsController;
    }

    /** The jurisdiction list was opened, from the current jurisdiction. */
    public final void openJurisdictionList(JurisdictionParamEvent jurisdiction) {
        // The single parameter becomes a one-element varargs array, which the base constructor
        // then copies.
        analyticsController.track(new JurisdictionListEvent.JurisdictionListOpen(jurisdiction));
    }

    /** A jurisdiction of this app was picked. */
    public final void openJurisdictionSwitchting(JurisdictionParamEvent newJurisdiction) {
        // Reported as "jurisdiction_switch" with whichever parameter the caller built.
        analyticsController.track(new JurisdictionListEvent.JurisdictionSwitch(newJurisdiction));
    }

    /** A jurisdiction served by another app was picked (its link opens). */
    public final void openJurisdictionLink(JurisdictionParamEvent newJurisdiction) {
        // Reported as "external_jurisdiction_switch". It is a separate name from an in-app switch,
        // so the two cases can be told apart in reports.
        analyticsController.track(new JurisdictionListEvent.ExternalJurisdictionSwitch(newJurisdiction));
    }

    /** The list was left without a change. */
    public final void jurisdictionClose() {
        // Sent with an empty parameter array.
        analyticsController.track(new JurisdictionListEvent.JurisdictionScreenClose());
    }

    public static abstract class JurisdictionListEvent extends AnalyticsEvent {
        /**
         * Copies the parameter array. Each subclass supplies only the event name.
         */
        public JurisdictionListEvent(String str, AnalyticsParam[] analyticsParamArr) {
            super(str, Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }

        public static final class ExternalJurisdictionSwitch extends JurisdictionListEvent {
            public ExternalJurisdictionSwitch(AnalyticsParam... analyticsParamArr) {
                super("external_jurisdiction_switch", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class JurisdictionListOpen extends JurisdictionListEvent {
            public JurisdictionListOpen(AnalyticsParam... analyticsParamArr) {
                super("jurisdiction_list_open", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class JurisdictionScreenClose extends JurisdictionListEvent {
            public JurisdictionScreenClose(AnalyticsParam... analyticsParamArr) {
                super("jurisdiction_screen_close", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }

        public static final class JurisdictionSwitch extends JurisdictionListEvent {
            public JurisdictionSwitch(AnalyticsParam... analyticsParamArr) {
                super("jurisdiction_switch", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }
    }

    /**
     * Base for the jurisdiction parameters. Each subclass fixes its key.
     */
    public static abstract class JurisdictionParamEvent extends AnalyticsParam {
        public JurisdictionParamEvent(String str, Object obj) {
            super(str, obj);
        }

        public static final class Jurisdiction extends JurisdictionParamEvent {

            public final Object param;

            /**
             * Accepts only a String, whereas NewJurisdiction accepts any Object.
             */
            public Jurisdiction(String str) {
                super("jurisdiction", str);
                this.param = str;
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || ((obj instanceof Jurisdiction) && Intrinsics.areEqual(this.param, ((Jurisdiction) obj).param));
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                return obj == null ? 0 : obj.hashCode();
            }

            @Override
            public final String toString() {
                return "Jurisdiction(param=" + this.param + ')';
            }
        }

        /**
         * Sends its value under "new_jurisdiction" and is compared by value, like Jurisdiction.
         */
        public static final class NewJurisdiction extends JurisdictionParamEvent {

            public final Object param;

            public NewJurisdiction(Object obj) {
                super("new_jurisdiction", obj);
                this.param = obj;
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || ((obj instanceof NewJurisdiction) && Intrinsics.areEqual(this.param, ((NewJurisdiction) obj).param));
            }

            @Override
            public final int hashCode() {
                Object obj = this.param;
                return obj == null ? 0 : obj.hashCode();
            }

            @Override
            public final String toString() {
                return "NewJurisdiction(param=" + this.param + ')';
            }
        }
    }
}
