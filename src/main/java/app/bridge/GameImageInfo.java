package app.bridge;

import android.support.v4.media.FormatUtils;

import android.support.v4.media.ParamChecks;

import kotlin.jvm.internal.Intrinsics;

import primaryInProgress.Arrays2;

public final class GameImageInfo implements DomainModel {
    public final String gameCode;
    public final String imageName;
    public final int source;

    public GameImageInfo(String gameCode2, String imageName2, int source2) {
        Intrinsics.checkNotNullParameter(gameCode2, "gameCode");
        Intrinsics.checkNotNullParameter(imageName2, "imageName");
        // source goes through requireSet before any field is assigned.
        ParamChecks.requireSet(source2, "source");
        this.gameCode = gameCode2;
        this.imageName = imageName2;
        this.source = source2;
    }

    public int hashCode() {
        // source is hashed through Arrays2.hashOf, while equals compares it as a plain int.
        return (((this.gameCode.hashCode() * 31) + this.imageName.hashCode()) * 31) + Arrays2.hashOf(this.source);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GameImageInfo(gameCode=");
        sb.append(this.gameCode);
        sb.append(", imageName=");
        sb.append(this.imageName);
        sb.append(", source=");
        // Prints source through storageTypeName rather than as its raw number.
        sb.append(FormatUtils.storageTypeName(this.source));
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        // Stays false unless the source values match; code and name are compared first.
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
