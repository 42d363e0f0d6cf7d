/*
 * Wraps a string state under the name "action", passing both to the ItemEvent constructor. It
 * keeps the value for toString, equals and hashCode; BiometricsEvents uses it for the
 * "ENABLED_BY_PORTAL" state.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class StateAttribute extends ItemEvent {
    public final Object value;

    public StateAttribute(String object) {
        super("action", object);
        this.value = object;
    }

    public String toString() {
        return new StringBuilder("State(param=").append(this.value).append(')').toString();
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof StateAttribute)) {
                return false;
            }

            StateAttribute stateAttribute = (StateAttribute) object;
            if (!Intrinsics.areEqual(this.value, stateAttribute.value)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        Object object = this.value;
        // A null state hashes to 0, which matches equals treating two null states as equal.
        return object == null ? 0 : object.hashCode();
    }
}
