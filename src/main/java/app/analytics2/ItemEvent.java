/*
 * Base for parameters whose subclasses fix the key. Its one subclass, Success2, uses "item_name".
 * UserLoginTracker.trackLogin uses Success2 to carry the user id on the login event.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsParam;

public abstract class ItemEvent extends AnalyticsParam {
    public ItemEvent(String str, Object obj) {
        super(str, obj);
    }

    public static final class Success2 extends ItemEvent {

        /**
         * Compared by value, so two instances that hold the same id are equal. A null value hashes
         * to 0.
         */
        public final Object param;

        public Success2(Object obj) {
            super("item_name", obj);
            this.param = obj;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success2)) {
                return false;
            }
            return Intrinsics.areEqual(this.param, ((Success2) obj).param);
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
            // The text form reads "Success", which differs from the class name.
            return "Success(param=" + this.param + ')';
        }
    }
}
