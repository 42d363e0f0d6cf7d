/*
 * Immutable bundle of application configuration: nested API URLs and a Cloudflare service token,
 * base credentials and URL, a cage abbreviation and numeric code, language, portal and support
 * URLs, and a list of verticals. equals, hashCode and toString each cover all eleven fields in
 * constructor order, delegating to the nested models' own implementations for the two object-typed
 * fields.
 */
package app.config2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConfigDataModel {

    @NonNull
    public final ApiDataModel api;
    @NonNull
    public final String basePassword;
    @NonNull
    public final String baseUser;
    @NonNull
    public final String baseUrl;
    @NonNull
    public final String cageAbbreviation;
    /**
     * Primitive int, so equals compares it with == and hashCode adds it directly without calling a
     * hash method.
     */
    public final int cageCode;
    @NonNull
    public final CloudflareServiceTokenDataModel cloudflareServiceToken;
    @NonNull
    public final String language;
    @NonNull
    public final String portalUrl;
    /**
     * The constructor stores the list reference as passed in, and comparison uses List.equals, so
     * two configs match only when their verticals hold equal strings in the same order.
     */
    @NonNull
    public final List<String> verticals;
    @NonNull
    public final String supportUrl;

    public ConfigDataModel(@NonNull ApiDataModel api, @NonNull String basePassword, @NonNull String baseUser, @NonNull String baseUrl, @NonNull String cageAbbreviation, int cageCode, @NonNull CloudflareServiceTokenDataModel cloudflareServiceToken, @NonNull String language, @NonNull String portalUrl, @NonNull List<String> verticals, @NonNull String supportUrl) {
        this.api = api;
        this.basePassword = basePassword;
        this.baseUser = baseUser;
        this.baseUrl = baseUrl;
        this.cageAbbreviation = cageAbbreviation;
        this.cageCode = cageCode;
        this.cloudflareServiceToken = cloudflareServiceToken;
        this.language = language;
        this.portalUrl = portalUrl;
        this.verticals = verticals;
        this.supportUrl = supportUrl;
    }

    @Override
    public int hashCode() {
        // Horner-style fold: start from the api hash, then for each later field multiply the
        // running value by 31 and add that field's hash, with int overflow wrapping silently. For
        // example, with an api hash of 1 and a basePassword hash of 2, the value after two steps
        // is 1*31+2 = 33.
        int result = this.api.hashCode();
        result = result * 31 + this.basePassword.hashCode();
        result = result * 31 + this.baseUser.hashCode();
        result = result * 31 + this.baseUrl.hashCode();
        result = result * 31 + this.cageAbbreviation.hashCode();
        result = result * 31 + this.cageCode;
        result = result * 31 + this.cloudflareServiceToken.hashCode();
        result = result * 31 + this.language.hashCode();
        result = result * 31 + this.portalUrl.hashCode();
        result = result * 31 + this.verticals.hashCode();
        return result * 31 + this.supportUrl.hashCode();
    }

    @Override
    public String toString() {
        // The nested api and token appear here through their own toString output.
        return "ConfigDataModel(api=" + api + ", basePassword=" +
                basePassword + ", baseUser=" + baseUser + ", baseUrl=" + baseUrl +
                ", cageAbbreviation=" + cageAbbreviation + ", cageCode=" + cageCode +
                ", cloudflareServiceToken=" + cloudflareServiceToken + ", language=" + language +
                ", portalUrl=" + portalUrl + ", verticals=" + verticals +
                ", supportUrl=" + supportUrl + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfigDataModel)) return false;
        ConfigDataModel castOther = (ConfigDataModel) other;
        // Fields are checked in declaration order, and the && chain stops at the first mismatch.
        return Intrinsics.areEqual(this.api, castOther.api) && Intrinsics.areEqual(this.basePassword, castOther.basePassword) && Intrinsics.areEqual(this.baseUser, castOther.baseUser) && Intrinsics.areEqual(this.baseUrl, castOther.baseUrl) && Intrinsics.areEqual(this.cageAbbreviation, castOther.cageAbbreviation) && this.cageCode == castOther.cageCode && Intrinsics.areEqual(this.cloudflareServiceToken, castOther.cloudflareServiceToken) && Intrinsics.areEqual(this.language, castOther.language) && Intrinsics.areEqual(this.portalUrl, castOther.portalUrl) && Intrinsics.areEqual(this.verticals, castOther.verticals) && Intrinsics.areEqual(this.supportUrl, castOther.supportUrl);
    }

}
