/*
 * Holds a portal base URL and a logging base URL as an immutable value whose equality, hash and
 * text form all come from those two strings.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class Api implements DomainModel {
    public final String loggingBaseUrl;
    public final String portalBaseUrl;

    /**
     * Both arguments are null-checked before any field is set, so a null fails with an exception
     * naming portalBaseUrl or loggingBaseUrl.
     */
    public Api(String portalBaseUrl2, String loggingBaseUrl2) {
        Intrinsics.checkNotNullParameter(portalBaseUrl2, "portalBaseUrl");
        Intrinsics.checkNotNullParameter(loggingBaseUrl2, "loggingBaseUrl");
        this.portalBaseUrl = portalBaseUrl2;
        this.loggingBaseUrl = loggingBaseUrl2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Api(portalBaseUrl=");
        sb.append(this.portalBaseUrl);
        sb.append(", loggingBaseUrl=");
        sb.append(this.loggingBaseUrl);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Api)) {
            return false;
        }
        Api api = (Api) other;
        if (!Intrinsics.areEqual(this.portalBaseUrl, api.portalBaseUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.loggingBaseUrl, api.loggingBaseUrl);
    }

    /**
     * Example: URLs "a" (hash 97) and "b" (98) give 97*31+98 = 3105.
     */
    public int hashCode() {
        return (this.portalBaseUrl.hashCode() * 31) + this.loggingBaseUrl.hashCode();
    }
}
