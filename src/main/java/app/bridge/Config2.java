/*
 * Carries a client configuration: an Api, base credentials and URL, a cage abbreviation and
 * numeric code, a service token, language, portal and support URLs and a list of verticals. Its
 * eleven-argument constructor stores them as given and fixes supportsGoogleSignIn to false.
 * equals, hashCode and toString each read all twelve fields in the same order.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Config2 implements DomainModel {
    public final Api api;
    public final String baseUrl;
    public final String basePassword;
    public final String baseUser;
    public final String cageAbbreviation;
    public final int cageCode;
    public final CloudflareServiceToken cloudflareServiceToken;
    public final String language;
    public final String portalUrl;
    /**
     * Never passed in; the constructor always sets it to false, yet it still takes part in equals,
     * hashCode and toString.
     */
    public final boolean supportsGoogleSignIn;
    public final String supportUrl;
    public final List<String> verticals;

    /**
     * Arguments run api, basePassword, baseUser, baseUrl, cageAbbreviation, cageCode,
     * cloudflareServiceToken, language, portalUrl, verticals, supportUrl; many neighbours are
     * Strings, so a swapped pair still compiles. The null checks cover the eight string and list
     * arguments, while api and cloudflareServiceToken are assigned as passed.
     */
    public Config2(Api api2, String basePassword2, String baseUser2, String baseUrl2, String cageAbbreviation2, int cageCode2, CloudflareServiceToken cloudflareServiceToken2, String language2, String portalUrl2, List<String> verticals2, String supportUrl2) {
        Intrinsics.checkNotNullParameter(basePassword2, "basePassword");
        Intrinsics.checkNotNullParameter(baseUser2, "baseUser");
        Intrinsics.checkNotNullParameter(baseUrl2, "baseUrl");
        Intrinsics.checkNotNullParameter(cageAbbreviation2, "cageAbbreviation");
        Intrinsics.checkNotNullParameter(language2, "language");
        Intrinsics.checkNotNullParameter(portalUrl2, "portalUrl");
        Intrinsics.checkNotNullParameter(verticals2, "verticals");
        Intrinsics.checkNotNullParameter(supportUrl2, "supportUrl");
        this.api = api2;
        this.basePassword = basePassword2;
        this.baseUser = baseUser2;
        this.baseUrl = baseUrl2;
        this.cageAbbreviation = cageAbbreviation2;
        this.cageCode = cageCode2;
        this.cloudflareServiceToken = cloudflareServiceToken2;
        this.language = language2;
        this.portalUrl = portalUrl2;
        // The caller's own list object is stored, so later changes to its contents show up in
        // equals and hashCode.
        this.verticals = verticals2;
        this.supportUrl = supportUrl2;
        this.supportsGoogleSignIn = false;
    }

    public int hashCode() {
        // Folds the twelve fields with multiplier 31 in constructor order, supportsGoogleSignIn
        // last as 1 or 0; any field added here must also be compared in equals.
        return (((((((((((((((((((((this.api.hashCode() * 31) + this.basePassword.hashCode()) * 31) + this.baseUser.hashCode()) * 31) + this.baseUrl.hashCode()) * 31) + this.cageAbbreviation.hashCode()) * 31) + Integer.hashCode(this.cageCode)) * 31) + this.cloudflareServiceToken.hashCode()) * 31) + this.language.hashCode()) * 31) + this.portalUrl.hashCode()) * 31) + this.verticals.hashCode()) * 31) + this.supportUrl.hashCode()) * 31) + (this.supportsGoogleSignIn ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints under the label Config, followed by every field, with nested values given by
        // their own toString.
        sb.append("Config(api=");
        sb.append(this.api);
        sb.append(", basePassword=");
        sb.append(this.basePassword);
        sb.append(", baseUser=");
        sb.append(this.baseUser);
        sb.append(", baseUrl=");
        sb.append(this.baseUrl);
        sb.append(", cageAbbreviation=");
        sb.append(this.cageAbbreviation);
        sb.append(", cageCode=");
        sb.append(this.cageCode);
        sb.append(", cloudflareServiceToken=");
        sb.append(this.cloudflareServiceToken);
        sb.append(", language=");
        sb.append(this.language);
        sb.append(", portalUrl=");
        sb.append(this.portalUrl);
        sb.append(", verticals=");
        sb.append(this.verticals);
        sb.append(", supportUrl=");
        sb.append(this.supportUrl);
        sb.append(", supportsGoogleSignIn=");
        sb.append(this.supportsGoogleSignIn);
        sb.append(')');
        return sb.toString();
    }

    /** The cage id of the cage-scoped service paths (the scan calls): the cage code, as text. */
    public final String getCageId() {
        return String.valueOf(this.cageCode);
    }

    // always throws NullPointerException
    public Config2() {
        throw null;
    }

    /**
     * Compares field by field in the hashCode order and returns false at the first mismatch;
     * cageCode and supportsGoogleSignIn are primitives compared directly.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Config2)) {
            return false;
        }
        Config2 config2 = (Config2) other;
        if (!Intrinsics.areEqual(this.api, config2.api)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basePassword, config2.basePassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseUser, config2.baseUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseUrl, config2.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cageAbbreviation, config2.cageAbbreviation)) {
            return false;
        }
        if (this.cageCode != config2.cageCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cloudflareServiceToken, config2.cloudflareServiceToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, config2.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portalUrl, config2.portalUrl)) {
            return false;
        }
        // List equality: verticals match when both lists hold equal strings in the same order,
        // whatever their implementation classes.
        if (!Intrinsics.areEqual(this.verticals, config2.verticals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.supportUrl, config2.supportUrl)) {
            return false;
        }
        return this.supportsGoogleSignIn == config2.supportsGoogleSignIn;
    }
}
