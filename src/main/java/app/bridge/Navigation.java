/*
 * Holds an enabled flag and a list of NavigationItem entries; the no-argument form, through
 * Navigation(0), is disabled with Kotlin's shared empty list.
 */
package app.bridge;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Navigation implements DomainModel {
    public final boolean enabled;
    public final List<NavigationItem> items;

    public Navigation() {
        this(0);
    }

    /**
     * items is null-checked; enabled needs no check as a primitive.
     */
    public Navigation(boolean enabled2, List<NavigationItem> items2) {
        Intrinsics.checkNotNullParameter(items2, "items");
        this.enabled = enabled2;
        this.items = items2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Navigation(enabled=");
        sb.append(this.enabled);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(')');
        return sb.toString();
    }

    // disabled, without items; mask is not used
    public Navigation(int mask) {
        this(false, EmptyList.INSTANCE);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Navigation)) {
            return false;
        }
        Navigation navigation = (Navigation) other;
        if (this.enabled != navigation.enabled) {
            return false;
        }
        // List equality: items match when both lists hold equal items in the same order, so a
        // default Navigation equals one built with false and any other empty list.
        return Intrinsics.areEqual((Object) this.items, (Object) navigation.items);
    }

    public int hashCode() {
        // Default instance: 0*31 plus 1, the empty list's hash, gives 1; enabling it adds 31.
        return ((this.enabled ? 1 : 0) * 31) + this.items.hashCode();
    }
}
