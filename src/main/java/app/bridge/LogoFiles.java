/*
 * Wraps a single LogoFile named dual; the no-argument constructor chains through LogoFiles(0) to
 * an empty LogoFile, and equality and hash delegate to it.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class LogoFiles implements DomainModel {
    public final LogoFile dual;

    public LogoFiles() {
        this(0);
    }

    /**
     * dual is null-checked, so every LogoFiles holds a LogoFile.
     */
    public LogoFiles(LogoFile dual2) {
        Intrinsics.checkNotNullParameter(dual2, "dual");
        this.dual = dual2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogoFiles(dual=");
        sb.append(this.dual);
        sb.append(')');
        return sb.toString();
    }

    // default logo file; mask is not used
    public LogoFiles(int mask) {
        this(new LogoFile(0));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LogoFiles) && Intrinsics.areEqual((Object) this.dual, (Object) ((LogoFiles) other).dual);
    }

    public int hashCode() {
        // The default instance hashes to 0, the hash of the empty LogoFile.
        return this.dual.hashCode();
    }
}
