/*
 * Holds an id and secret pair as an immutable value, with a no-argument constructor that chains
 * through the int constructor to an empty id and secret.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class CloudflareServiceToken implements DomainModel {
    public final String id;
    public final String secret;

    // empty id and secret; mask is not used
    public CloudflareServiceToken(int mask) {
        this("", "");
    }

    /**
     * Both strings are null-checked before assignment; empty strings pass.
     */
    public CloudflareServiceToken(String id2, String secret2) {
        Intrinsics.checkNotNullParameter(id2, "id");
        Intrinsics.checkNotNullParameter(secret2, "secret");
        this.id = id2;
        this.secret = secret2;
    }

    /**
     * Chains this(0) and then this("", ""), so the result equals any other token built the same
     * way.
     */
    public CloudflareServiceToken() {
        this(0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CloudflareServiceToken(id=");
        sb.append(this.id);
        sb.append(", secret=");
        sb.append(this.secret);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudflareServiceToken)) {
            return false;
        }
        CloudflareServiceToken cloudflareServiceToken = (CloudflareServiceToken) other;
        if (!Intrinsics.areEqual(this.id, cloudflareServiceToken.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.secret, cloudflareServiceToken.secret);
    }

    /**
     * Default token: both hashes are 0, giving 0*31+0 = 0.
     */
    public int hashCode() {
        return (this.id.hashCode() * 31) + this.secret.hashCode();
    }
}
