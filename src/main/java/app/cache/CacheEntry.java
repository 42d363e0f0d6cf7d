/*
 * Pairs a cached data object with an optional expiry Instant; data must be non-null while expiry
 * may be null, and equality and hash handle that null.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

public final class CacheEntry {
    public final Object data;

    public final Instant expiry;

    /**
     * data is null-checked, which lets hashCode call data.hashCode without a guard.
     */
    public CacheEntry(Object data2, Instant expiry2) {
        Intrinsics.checkNotNullParameter(data2, "data");
        this.data = data2;
        this.expiry = expiry2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheEntry(data=");
        sb.append(this.data);
        sb.append(", expiry=");
        sb.append(this.expiry);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) other;
        if (!Intrinsics.areEqual(this.data, cacheEntry.data)) {
            return false;
        }
        return Intrinsics.areEqual(this.expiry, cacheEntry.expiry);
    }

    public int hashCode() {
        // A null expiry contributes 0, so an entry whose data hashes to 5 and has no expiry hashes
        // to 5*31 = 155.
        return (this.data.hashCode() * 31) + (this.expiry == null ? 0 : this.expiry.hashCode());
    }
}
