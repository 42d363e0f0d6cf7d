/*
 * Holds an image, text color, app color and an integer level span, minLevel to maxLevel, as an
 * immutable value whose equality, hash and text form use all five fields in that order.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class NavLoyaltyLevelColors implements DomainModel {
    public final String appColor;
    public final String image;
    public final int maxLevel;
    public final int minLevel;
    public final String textColor;

    /**
     * The three strings are null-checked; minLevel and maxLevel are stored as given, and nothing
     * here orders or bounds them.
     */
    public NavLoyaltyLevelColors(String image2, String textColor2, String appColor2, int minLevel2, int maxLevel2) {
        Intrinsics.checkNotNullParameter(image2, "image");
        Intrinsics.checkNotNullParameter(textColor2, "textColor");
        Intrinsics.checkNotNullParameter(appColor2, "appColor");
        this.image = image2;
        this.textColor = textColor2;
        this.appColor = appColor2;
        this.minLevel = minLevel2;
        this.maxLevel = maxLevel2;
    }

    public int hashCode() {
        // Five-field fold with multiplier 31, levels as their own int values: "a", "b", "c", 1, 5
        // give ((((97*31+98)*31+99)*31+1)*31)+5 = 92596230.
        return (((((((this.image.hashCode() * 31) + this.textColor.hashCode()) * 31) + this.appColor.hashCode()) * 31) + Integer.hashCode(this.minLevel)) * 31) + Integer.hashCode(this.maxLevel);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavLoyaltyLevelColors(image=");
        sb.append(this.image);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", appColor=");
        sb.append(this.appColor);
        sb.append(", minLevel=");
        sb.append(this.minLevel);
        sb.append(", maxLevel=");
        sb.append(this.maxLevel);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavLoyaltyLevelColors)) {
            return false;
        }
        NavLoyaltyLevelColors navLoyaltyLevelColors = (NavLoyaltyLevelColors) other;
        if (!Intrinsics.areEqual(this.image, navLoyaltyLevelColors.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, navLoyaltyLevelColors.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appColor, navLoyaltyLevelColors.appColor)) {
            return false;
        }
        // Levels are primitives compared directly; a mismatch on either makes the values unequal
        // even when all three strings match.
        if (this.minLevel != navLoyaltyLevelColors.minLevel) {
            return false;
        }
        return this.maxLevel == navLoyaltyLevelColors.maxLevel;
    }
}
