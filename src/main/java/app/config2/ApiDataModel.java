/*
 * Immutable value pair of two URL strings, one for a portal and one for logging, with equality,
 * hashing and text form all derived from both fields.
 */
package app.config2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ApiDataModel {

    @NonNull
    public final String portalBaseUrl;

    @NonNull
    public final String loggingBaseUrl;

    public ApiDataModel(@NonNull String portalBaseUrl, @NonNull String loggingBaseUrl) {
        this.portalBaseUrl = portalBaseUrl;
        this.loggingBaseUrl = loggingBaseUrl;
    }

    @Override
    public String toString() {
        return "ApiDataModel(portalBaseUrl=" + portalBaseUrl + ", loggingBaseUrl=" + loggingBaseUrl + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false before any cast happens.
        if (!(other instanceof ApiDataModel)) return false;
        ApiDataModel castOther = (ApiDataModel) other;
        return Intrinsics.areEqual(this.portalBaseUrl, castOther.portalBaseUrl) && Intrinsics.areEqual(this.loggingBaseUrl, castOther.loggingBaseUrl);
    }

    @Override
    public int hashCode() {
        // Portal hash times 31 plus logging hash, so swapping the two values generally yields a
        // different hash.
        return this.portalBaseUrl.hashCode() * 31 + this.loggingBaseUrl.hashCode();
    }
}
