/*
 * Represents a fixed screen-name attribute. The no-argument constructor always passes the name
 * "screen_name" and the value "game_view" to ValueEvent and stores the same value, so every
 * instance compares equal to every other.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenNameAttribute extends ValueEvent {
    public final Object value;

    public String toString() {
        return new StringBuilder("ScreenName(param=").append(this.value).append(')').toString();
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ScreenNameAttribute)) {
                return false;
            }

            ScreenNameAttribute other = (ScreenNameAttribute) object;
            // Apart from the same-instance shortcut, equality depends only on the stored value.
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

    public ScreenNameAttribute() {
        super("screen_name", "game_view");
        this.value = "game_view";
    }
}
