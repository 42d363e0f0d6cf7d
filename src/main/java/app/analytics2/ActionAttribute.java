/*
 * Wraps one value under the name "action", passing both to the ValueEvent constructor and keeping
 * the value in its own field, which toString, equals and hashCode all read.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionAttribute extends ValueEvent {
    public final Object value;

    public String toString() {
        return new StringBuilder("ActionType(param=").append(this.value).append(')').toString();
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ActionAttribute)) {
                return false;
            }

            ActionAttribute other = (ActionAttribute) object;
            // Intrinsics.areEqual treats two nulls as equal, so two attributes that both hold null
            // compare equal and both hash to 0.
            if (!Intrinsics.areEqual(this.value, other.value)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        Object object = this.value;
        return object == null ? 0 : object.hashCode();
    }

    public ActionAttribute(Object object) {
        super("action", object);
        this.value = object;
    }
}
