/*
 * Pairs a list of DynamicNextBy entries with an Android enable flag; the no-argument form gives an
 * empty list and false. Equality, hash and text form cover both fields.
 */
package app.bridge;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GeoLocationConfiguration implements DomainModel {
    public final List<DynamicNextBy> dynamicNextBy;
    public final boolean enableDynamicNextByAndroid;

    public GeoLocationConfiguration() {
        // EmptyList is Kotlin's shared empty list, so default instances share it and equal any
        // configuration built with false and an empty list of another class.
        this(EmptyList.INSTANCE, false);
    }

    public GeoLocationConfiguration(List<DynamicNextBy> dynamicNextBy, boolean enableDynamicNextByAndroid2) {
        Intrinsics.checkNotNullParameter(dynamicNextBy, "dynamicNextBy");
        this.dynamicNextBy = dynamicNextBy;
        this.enableDynamicNextByAndroid = enableDynamicNextByAndroid2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeoLocationConfiguration(dynamicNextBy=");
        sb.append(this.dynamicNextBy);
        sb.append(", enableDynamicNextByAndroid=");
        sb.append(this.enableDynamicNextByAndroid);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoLocationConfiguration)) {
            return false;
        }
        GeoLocationConfiguration geoLocationConfiguration = (GeoLocationConfiguration) other;
        if (!Intrinsics.areEqual(this.dynamicNextBy, geoLocationConfiguration.dynamicNextBy)) {
            return false;
        }
        return this.enableDynamicNextByAndroid == geoLocationConfiguration.enableDynamicNextByAndroid;
    }

    public int hashCode() {
        // Default instance: the empty list hashes to 1 under the List contract and the flag to 0,
        // so 1*31+0 = 31.
        return (this.dynamicNextBy.hashCode() * 31) + (this.enableDynamicNextByAndroid ? 1 : 0);
    }
}
