/*
 * Defines a "url" parameter on top of ValueEvent that takes a String and compares by value.
 * urlReached fills it with String.valueOf of a Uri, so a null Uri arrives here as the text "null".
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class UrlTypeEvent extends ValueEvent {

    public final Object param;

    public UrlTypeEvent(String str) {
        super("url", str);
        this.param = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlTypeEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.param, ((UrlTypeEvent) obj).param);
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
        // The text form reads "UrlType", not the class name.
        return "UrlType(param=" + this.param + ')';
    }
}
