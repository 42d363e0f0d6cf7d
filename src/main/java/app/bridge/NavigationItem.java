/*
 * Immutable value object for one navigation entry, made of six String fields and seven boolean
 * flags. The constructor rejects null for every String, so hashCode can call hashCode on each
 * String directly. equals, hashCode and toString all walk the thirteen fields in declaration
 * order. A new field has to be added to all three and to the constructor, or equal items could
 * hash differently.
 */
package app.bridge;

public final class NavigationItem implements DomainModel {

    public final String type;
    public final String appLabel;
    public final String appAction;
    public final boolean externalUrl;
    public final String link;
    public final String image;
    public final String customImage;
    public final boolean fullWidth;
    public final boolean loggedIn;
    public final boolean loggedOut;
    public final boolean playModeOnly;
    public final boolean showLandscape;
    public final boolean showPortrait;

    /**
     * Arguments come in field declaration order. Callers passing the booleans by position must
     * keep this order: all seven flags share one type, so a swap would still compile.
     */
    public NavigationItem(
        String type,
        String appLabel,
        String appAction,
        boolean externalUrl,
        String link,
        String image,
        String customImage,
        boolean fullWidth,
        boolean loggedIn,
        boolean loggedOut,
        boolean playModeOnly,
        boolean showLandscape,
        boolean showPortrait
    ) {
        // Each check throws before any field is assigned, so no partly built item escapes. The
        // booleans need no check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appLabel, "appLabel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appAction, "appAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "link");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customImage, "customImage");
        this.type = type;
        this.appLabel = appLabel;
        this.appAction = appAction;
        this.externalUrl = externalUrl;
        this.link = link;
        this.image = image;
        this.customImage = customImage;
        this.fullWidth = fullWidth;
        this.loggedIn = loggedIn;
        this.loggedOut = loggedOut;
        this.playModeOnly = playModeOnly;
        this.showLandscape = showLandscape;
        this.showPortrait = showPortrait;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31, counting each boolean as 1 or 0. For
        // example, two items that differ only in showPortrait have hashes exactly 1 apart.
        // Intermediate products may overflow, and Java int arithmetic wraps them silently.
        int hash = type.hashCode() * 31;
        int hash1 = (hash + appLabel.hashCode()) * 31;
        int hash2 = (hash1 + appAction.hashCode()) * 31;
        int hash3 = (hash2 + (externalUrl ? 1 : 0)) * 31;
        int hash4 = (hash3 + link.hashCode()) * 31;
        int hash5 = (hash4 + image.hashCode()) * 31;
        int hash6 = (hash5 + customImage.hashCode()) * 31;
        int hash7 = (hash6 + (fullWidth ? 1 : 0)) * 31;
        int hash8 = (hash7 + (loggedIn ? 1 : 0)) * 31;
        int hash9 = (hash8 + (loggedOut ? 1 : 0)) * 31;
        int hash10 = (hash9 + (playModeOnly ? 1 : 0)) * 31;
        int hash11 = (hash10 + (showLandscape ? 1 : 0)) * 31;
        return hash11 + (showPortrait ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. Because the class is final,
        // the check also matches only NavigationItem itself.
        if (!(obj instanceof NavigationItem)) {
            return false;
        }
        NavigationItem navigationItem = (NavigationItem) obj;
        // Fields are compared one at a time and the first mismatch returns false. areEqual
        // tolerates nulls, though the constructor already keeps these Strings non-null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(type, navigationItem.type)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(appLabel, navigationItem.appLabel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(appAction, navigationItem.appAction)) {
            return false;
        }
        if (externalUrl != navigationItem.externalUrl) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(link, navigationItem.link)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(image, navigationItem.image)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(customImage, navigationItem.customImage)) {
            return false;
        }
        if (fullWidth != navigationItem.fullWidth) {
            return false;
        }
        if (loggedIn != navigationItem.loggedIn) {
            return false;
        }
        if (loggedOut != navigationItem.loggedOut) {
            return false;
        }
        if (playModeOnly != navigationItem.playModeOnly) {
            return false;
        }
        if (showLandscape != navigationItem.showLandscape) {
            return false;
        }
        return showPortrait == navigationItem.showPortrait;
    }

    @Override
    public final String toString() {
        // Produces NavigationItem(type=..., appLabel=..., ..., showPortrait=...), with the
        // booleans printed as true or false.
        StringBuilder sb = new StringBuilder("NavigationItem(type=");
        sb.append(type);
        sb.append(", appLabel=");
        sb.append(appLabel);
        sb.append(", appAction=");
        sb.append(appAction);
        sb.append(", externalUrl=");
        sb.append(externalUrl);
        sb.append(", link=");
        sb.append(link);
        sb.append(", image=");
        sb.append(image);
        sb.append(", customImage=");
        sb.append(customImage);
        sb.append(", fullWidth=");
        sb.append(fullWidth);
        sb.append(", loggedIn=");
        sb.append(loggedIn);
        sb.append(", loggedOut=");
        sb.append(loggedOut);
        sb.append(", playModeOnly=");
        sb.append(playModeOnly);
        sb.append(", showLandscape=");
        sb.append(showLandscape);
        sb.append(", showPortrait=");
        return sb.append(showPortrait).append(')').toString();
    }
}
