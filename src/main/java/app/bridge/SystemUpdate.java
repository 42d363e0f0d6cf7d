package app.bridge;

// A system update (maintenance) notice: whether it is on, how often to check again, and its window.
public final class SystemUpdate implements DomainModel {
    public final boolean enabled;
    public final long checkInterval;
    public final java.util.Date startDate;
    public final java.util.Date endDate;

    public SystemUpdate(boolean enabled, long checkInterval, java.util.Date startDate, java.util.Date endDate) {
        this.enabled = enabled;
        this.checkInterval = checkInterval;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** Whether it is on and [now] falls in its notice's window (an open end when the window has none). */
    public boolean isDue(java.util.Date now) {
        return enabled && startDate != null && !now.before(startDate) && (endDate == null || now.before(endDate));
    }

    @Override
    public final int hashCode() {
        // The long term uses the usual (int)(v ^ v >>> 32) fold.
        return (((enabled ? 1 : 0) * 31 + (int) (checkInterval ^ checkInterval >>> 32)) * 31 + java.util.Objects.hashCode(startDate)) * 31 + java.util.Objects.hashCode(endDate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemUpdate)) {
            return false;
        }
        SystemUpdate other = (SystemUpdate) obj;
        if (enabled != other.enabled || checkInterval != other.checkInterval) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(startDate, other.startDate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(endDate, other.endDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemUpdate(enabled=");
        sb.append(enabled);
        sb.append(", checkInterval=");
        sb.append(checkInterval);
        sb.append(", startDate=");
        sb.append(startDate);
        sb.append(", endDate=");
        sb.append(endDate);
        sb.append(')');
        return sb.toString();
    }
}
