/*
 * Wraps a LogoFiles value; the no-argument constructor builds MenuConfig(0), then LogoFiles(0),
 * then LogoFile(0), ending in three empty file names.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class MenuConfig implements DomainModel {
    public final LogoFiles logoFiles;

    public MenuConfig() {
        this(0);
    }

    /**
     * logoFiles is null-checked, so hashCode and toString can always read it.
     */
    public MenuConfig(LogoFiles logoFiles2) {
        Intrinsics.checkNotNullParameter(logoFiles2, "logoFiles");
        this.logoFiles = logoFiles2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MenuConfig(logoFiles=");
        sb.append(this.logoFiles);
        sb.append(')');
        return sb.toString();
    }

    // default logo files; mask is not used
    public MenuConfig(int mask) {
        this(new LogoFiles(0));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MenuConfig) && Intrinsics.areEqual((Object) this.logoFiles, (Object) ((MenuConfig) other).logoFiles);
    }

    public int hashCode() {
        // Delegates down the chain: the default instance hashes to 0 and equals every other
        // default MenuConfig.
        return this.logoFiles.hashCode();
    }
}
