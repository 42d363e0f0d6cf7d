/*
 * Wraps one string as a key; equality and hash delegate to that string, so two keys with the same
 * text are interchangeable in maps and sets.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class CageKey implements DomainModel {
    public final String value;

    public CageKey(String value2) {
        this.value = value2;
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CageKey(value=");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CageKey) && Intrinsics.areEqual(this.value, ((CageKey) other).value);
    }
}
