/*
 * Base parameter class that passes a key and a value to AnalyticsParam. GameIdEvent and
 * UrlTypeEvent extend it, and EventValue fixes the key "eventValue". Each subclass compares by its
 * stored value.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsParam;

public abstract class ValueEvent extends AnalyticsParam {
    public ValueEvent(String str, Object obj) {
        super(str, obj);
    }

    public static final class EventValue extends ValueEvent {

        /**
         * Compared by value. A null value hashes to 0.
         */
        public final Object param;

        public EventValue(Object obj) {
            super("eventValue", obj);
            this.param = obj;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EventValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.param, ((EventValue) obj).param);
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
            // The text form reads "Type", which differs from the class name.
            return "Type(param=" + this.param + ')';
        }
    }
}
