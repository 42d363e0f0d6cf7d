/*
 * Immutable holder pairing one MenuConfig with a top and a side Navigation. All three parts are
 * required to be non-null, and equals and hashCode reach each of them through that part's own
 * implementation.
 */
package app.bridge;

public final class NavigationResponse implements DomainModel {

    public final MenuConfig config;
    public final Navigation topNavigation;
    public final Navigation sideNavigation;

    public NavigationResponse(
        MenuConfig config,
        Navigation topNavigation,
        Navigation sideNavigation
    ) {
        // Each check throws on a null argument before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topNavigation, "topNavigation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sideNavigation, "sideNavigation");
        this.config = config;
        this.topNavigation = topNavigation;
        this.sideNavigation = sideNavigation;
    }

    // Builds a response from empty default parts; the argument is not read.
    public NavigationResponse(int defaultMask) {
        // Each default part is a fresh instance, so the top and side navigations are distinct
        // objects even though both come from Navigation(0).
        this(new MenuConfig(0), new Navigation(0), new Navigation(0));
    }

    public NavigationResponse() {
        // Delegates through the int constructor, so it builds the same defaults.
        this(0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavigationBaseResponse(config=");
        sb.append(config);
        sb.append(", topNavigation=");
        sb.append(topNavigation);
        sb.append(", sideNavigation=");
        sb.append(sideNavigation);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Folds config, topNavigation and sideNavigation with multiplier 31 in that order, so
        // swapping the top and side parts usually changes the hash.
        int hashCode = config.hashCode() * 31;
        int i2 = (topNavigation.hashCode() + hashCode) * 31;
        return sideNavigation.hashCode() + i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationResponse)) {
            return false;
        }
        NavigationResponse navigationResponse = (NavigationResponse) obj;
        // Parts are compared in the same order they are hashed, and the first unequal part returns
        // false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(config, navigationResponse.config)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(topNavigation, navigationResponse.topNavigation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sideNavigation, navigationResponse.sideNavigation)) {
            return false;
        }
        return true;
    }
}
