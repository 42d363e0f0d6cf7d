/*
 * Describes a game image by game code, image name and an int source, where 1 and 2 are the only
 * values toString names and 0 is refused at construction. Equality and hash use all three fields.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class GameImageInfo implements DomainModel {
    public final String gameCode;
    public final String imageName;
    /**
     * Stored as a raw int; the constructor rejects only 0, so values other than 1 and 2 are kept
     * and print as null.
     */
    public final int source;

    /**
     * Checks run gameCode, imageName, then source, so with several bad arguments the first failing
     * one in that order is reported.
     */
    public GameImageInfo(String gameCode2, String imageName2, int source2) {
        Intrinsics.checkNotNullParameter(gameCode2, "gameCode");
        Intrinsics.checkNotNullParameter(imageName2, "imageName");
        // source must be set (non-zero) before any field is assigned.
        if (source2 == 0) throw new NullPointerException("source");
        this.gameCode = gameCode2;
        this.imageName = imageName2;
        this.source = source2;
    }

    public int hashCode() {
        // source is hashed as a plain int, as equals compares it.
        return (((this.gameCode.hashCode() * 31) + this.imageName.hashCode()) * 31) + Integer.hashCode(this.source);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GameImageInfo(gameCode=");
        sb.append(this.gameCode);
        sb.append(", imageName=");
        sb.append(this.imageName);
        sb.append(", source=");
        // Prints source as its storage type name rather than as its raw number.
        sb.append(this.source == 1 ? "S3" : this.source == 2 ? "CMS" : "null");
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        // z starts false and turns true only when the sources match, after both strings already
        // did.
        boolean z = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameImageInfo)) {
            return false;
        }
        GameImageInfo gameImageInfo = (GameImageInfo) other;
        if (!Intrinsics.areEqual(this.gameCode, gameImageInfo.gameCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageName, gameImageInfo.imageName)) {
            return false;
        }
        if (this.source == gameImageInfo.source) {
            z = true;
        }
        return z;
    }
}
