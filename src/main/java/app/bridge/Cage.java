/*
 * Holds a title, subtitle, integer order and link as an immutable value; equals, hashCode and
 * toString all read the same four fields, so equal cages always hash alike.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class Cage implements DomainModel {
    public final String link;
    public final int order;
    public final String subtitle;
    public final String title;

    /**
     * title, subtitle and link are null-checked; order may be any int, including zero or a
     * negative value.
     */
    public Cage(String title2, String subtitle2, int order2, String link2) {
        Intrinsics.checkNotNullParameter(title2, "title");
        Intrinsics.checkNotNullParameter(subtitle2, "subtitle");
        Intrinsics.checkNotNullParameter(link2, "link");
        this.title = title2;
        this.subtitle = subtitle2;
        this.order = order2;
        this.link = link2;
    }

    /**
     * Folds the fields with multiplier 31, order counting as its own value: "a", "b", 3, "c" give
     * ((97*31+98)*31+3)*31+99 = 2984097.
     */
    public int hashCode() {
        return (((((this.title.hashCode() * 31) + this.subtitle.hashCode()) * 31) + Integer.hashCode(this.order)) * 31) + this.link.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Cage(title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cage)) {
            return false;
        }
        Cage cage = (Cage) other;
        if (!Intrinsics.areEqual(this.title, cage.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, cage.subtitle)) {
            return false;
        }
        // order is a primitive, so it is compared with != rather than through areEqual.
        if (this.order != cage.order) {
            return false;
        }
        return Intrinsics.areEqual(this.link, cage.link);
    }
}
