/*
 * Holds five string values set by the no-argument constructor. It provides value equality, a
 * matching hash and a toString over all five fields.
 */
package rum.credentials;

import kotlin.jvm.internal.Intrinsics;

public final class Credentials {
    public final String clientToken;
    public final String envName;

    public final String variant;

    public final String rumApplicationId;

    public final String serviceName;

    public Credentials() {
        this.clientToken = "YOUR_CLIENT_TOKEN";
        this.envName = "production";
        this.variant = "mx_rb";
        this.rumApplicationId = "YOUR_RUM_APPLICATION_ID";
        // With this constructor serviceName is always null and the other four fields are never
        // null.
        this.serviceName = null;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes in declaration order, multiplying by 31 between fields: for
        // hashes a to e the result is (((a*31+b)*31+c)*31+d)*31+e, wrapping on int overflow.
        int clientTokenHash = this.clientToken.hashCode() * 31;
        int withEnvName = (clientTokenHash + this.envName.hashCode()) * 31;
        int withVariant = (withEnvName + this.variant.hashCode()) * 31;
        String rumApplicationId = this.rumApplicationId;
        // rumApplicationId and serviceName count as 0 when null, so hashCode never throws on them.
        int withApplicationId = (withVariant + (rumApplicationId == null ? 0 : rumApplicationId.hashCode())) * 31;
        String serviceName = this.serviceName;
        return withApplicationId + (serviceName != null ? serviceName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String clientToken = this.clientToken;
        String envName = this.envName;
        String variant = this.variant;
        String rumApplicationId = this.rumApplicationId;
        String serviceName = this.serviceName;
        StringBuilder builder = new StringBuilder("Credentials(clientToken=").append(clientToken).append(", envName=").append(envName).append(", variant=");
        builder.append(variant).append(", rumApplicationId=").append(rumApplicationId).append(", serviceName=");
        // Writes every field in declaration order, printing "null" for a null serviceName.
        return builder.append(serviceName).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares all five fields with null-safe equality and returns false at the first
        // difference. null or an object of another type is unequal, so equal objects also have
        // equal hashCode values.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Credentials)) {
            return false;
        }
        Credentials credentials = (Credentials) obj;
        if (!Intrinsics.areEqual(this.clientToken, credentials.clientToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.envName, credentials.envName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variant, credentials.variant)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rumApplicationId, credentials.rumApplicationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceName, credentials.serviceName)) {
            return false;
        }
        return true;
    }
}
