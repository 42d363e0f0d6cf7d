/*
 * Defines a "game_id" parameter on top of ValueEvent. Its equality, hash and text form all follow
 * the wrapped value: equal values, or two nulls, make equal objects, and null hashes to 0.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class GameIdEvent extends ValueEvent {

    public final Object param;

    public GameIdEvent(Object obj) {
        super("game_id", obj);
        this.param = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameIdEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.param, ((GameIdEvent) obj).param);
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
        // The text form reads "GameId", not the class name, so logs show that prefix.
        return "GameId(param=" + this.param + ')';
    }
}
