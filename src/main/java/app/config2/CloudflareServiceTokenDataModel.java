/*
 * Immutable id and secret string pair for a Cloudflare service token, compared and hashed by value
 * on both fields, so two instances built from equal strings are interchangeable as map or set
 * keys.
 */
package app.config2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class CloudflareServiceTokenDataModel {

    @NonNull
    public final String id;
    @NonNull
    public final String secret;

    public CloudflareServiceTokenDataModel(@NonNull String id, @NonNull String secret) {
        this.id = id;
        this.secret = secret;
    }

    @Override
    public String toString() {
        return "CloudflareServiceTokenDataModel(id=" + id + ", secret=" + secret + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudflareServiceTokenDataModel)) return false;
        CloudflareServiceTokenDataModel castOther = (CloudflareServiceTokenDataModel) other;
        return Intrinsics.areEqual(this.id, castOther.id) && Intrinsics.areEqual(this.secret, castOther.secret);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier combination as the API model: id hash times 31 plus secret hash.
        return this.id.hashCode() * 31 + this.secret.hashCode();
    }
}
