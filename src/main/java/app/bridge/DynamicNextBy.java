/*
 * Holds two long settings, minNextBy and minGeoLocationDiff, as an immutable value compared and
 * hashed on both.
 */
package app.bridge;

public final class DynamicNextBy implements DomainModel {
    public final long minGeoLocationDiff;
    public final long minNextBy;

    /**
     * Both values are primitives, so no null checks are needed, and any long, negative included,
     * is accepted.
     */
    public DynamicNextBy(long minNextBy2, long minGeoLocationDiff2) {
        this.minNextBy = minNextBy2;
        this.minGeoLocationDiff = minGeoLocationDiff2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DynamicNextBy(minNextBy=");
        sb.append(this.minNextBy);
        sb.append(", minGeoLocationDiff=");
        sb.append(this.minGeoLocationDiff);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicNextBy)) {
            return false;
        }
        DynamicNextBy dynamicNextBy = (DynamicNextBy) other;
        if (this.minNextBy != dynamicNextBy.minNextBy) {
            return false;
        }
        return this.minGeoLocationDiff == dynamicNextBy.minGeoLocationDiff;
    }

    public int hashCode() {
        // Each long is folded as x ^ (x >>> 32) cut to int, as Long.hashCode does; minNextBy
        // 1L<<32 folds to 1, so with minGeoLocationDiff 0 the hash is 1*31+0 = 31.
        return (((int) (this.minNextBy ^ (this.minNextBy >>> 32))) * 31) + ((int) (this.minGeoLocationDiff ^ (this.minGeoLocationDiff >>> 32)));
    }
}
