package app.bridge;

// All values are fixed: disabled, zero check interval, no start or end date.
public final class SystemUpdate implements DomainModel {

    @Override
    public final int hashCode() {
        // Every term is a constant zero, so every instance hashes to 0. The long term uses the
        // usual (int)(v ^ v >>> 32) fold, which is 0 for 0L.
        return ((0 * 31 + (int) (0L ^ 0L >>> 32)) * 31 + 0) * 31 + 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemUpdate)) {
            return false;
        }
        if (0L != 0L) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemUpdate(enabled=");
        sb.append(false);
        sb.append(", checkInterval=");
        sb.append(0L);
        sb.append(", startDate=");
        sb.append((Object) null);
        sb.append(", endDate=");
        sb.append((Object) null);
        sb.append(')');
        return sb.toString();
    }
}
