/*
 * Wraps a list of DomainModel elements as one DomainModel value; equality, hash and text all
 * delegate to the list itself.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DomainModelList<L extends DomainModel> implements DomainModel {
    public final List<L> list;

    public DomainModelList(List<? extends L> list2) {
        Intrinsics.checkNotNullParameter(list2, "list");
        // Stores the caller's list reference; the unchecked cast only narrows the wildcard type
        // and changes nothing at runtime.
        this.list = (List<L>) list2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DomainModelList(list=");
        sb.append(this.list);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof DomainModelList) && Intrinsics.areEqual((Object) this.list, (Object) ((DomainModelList) other).list);
    }

    public int hashCode() {
        return this.list.hashCode();
    }
}
