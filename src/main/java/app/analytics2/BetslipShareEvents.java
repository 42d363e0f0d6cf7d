/*
 * Defines the event for sharing a betslip to a chosen medium, and a "value" parameter to attach to
 * it, alongside a stored analytics controller. No method here sends anything. A caller builds a
 * ShareBetslipSelectedMedia with Param values and passes it to a controller itself. Every instance
 * of the event is reported under the fixed name "shareBetslipSelectedMedia", whatever parameters
 * it carries.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;

public final class BetslipShareEvents {
    public final AnalyticsController analyticsController;

    public BetslipShareEvents(AnalyticsController analyticsController) {
        // Throws at construction when the controller is null, so the field is never null once the
        // object exists.
        Intrinsics.checkNotNullParameter(analyticsController, "analyticsController");
        this.analyticsController = analyticsController;
    }

    public static abstract class BetslipShareEvent extends AnalyticsEvent {
        public BetslipShareEvent(AnalyticsParam[] analyticsParamArr) {
            // The array is copied before it reaches the base class, so later writes to the
            // caller's array do not alter the event.
            super("shareBetslipSelectedMedia", Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
        }

        public static final class ShareBetslipSelectedMedia extends BetslipShareEvent {
            public ShareBetslipSelectedMedia(AnalyticsParam... analyticsParamArr) {
                super(Arrays.copyOf(analyticsParamArr, analyticsParamArr.length));
            }
        }
    }

    public static abstract class ValueParamEvent extends AnalyticsParam {
        public ValueParamEvent(Object obj) {
            super("value", obj);
        }

        public static final class Param extends ValueParamEvent {

            /**
             * Kept so that equals and hashCode can compare by value. Two Params with equal values
             * are equal, and so are two Params that both hold null.
             */
            public final Object param;

            public Param(Object obj) {
                super(obj);
                this.param = obj;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Param)) {
                    return false;
                }
                return Intrinsics.areEqual(this.param, ((Param) obj).param);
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
                return "Param(param=" + this.param + ')';
            }
        }
    }
}
