/*
 * Holds three logo file names, casino, default and sportBook, as an immutable value; the
 * no-argument and int constructors both end with three empty strings.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class LogoFile implements DomainModel {
    public final String casino;
    /**
     * default is a Java keyword and cannot name a field, so the field is defaultLogo while the
     * constructor check and text form still say default.
     */
    public final String defaultLogo;
    public final String sportBook;

    /**
     * All three names are null-checked in order casino, default, sportBook before any field is
     * set.
     */
    public LogoFile(String casino2, String defaultLogo2, String sportBook2) {
        Intrinsics.checkNotNullParameter(casino2, "casino");
        Intrinsics.checkNotNullParameter(defaultLogo2, "default");
        Intrinsics.checkNotNullParameter(sportBook2, "sportBook");
        this.casino = casino2;
        this.defaultLogo = defaultLogo2;
        this.sportBook = sportBook2;
    }

    public int hashCode() {
        // Default instance: three empty strings hash to 0, so (0*31+0)*31+0 = 0.
        return (((this.casino.hashCode() * 31) + this.defaultLogo.hashCode()) * 31) + this.sportBook.hashCode();
    }

    // empty file names; mask is not used
    public LogoFile(int mask) {
        this("", "", "");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogoFile(casino=");
        sb.append(this.casino);
        sb.append(", default=");
        sb.append(this.defaultLogo);
        sb.append(", sportBook=");
        sb.append(this.sportBook);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Chains this(0) then this("", "", ""), so every default LogoFile equals every other.
     */
    public LogoFile() {
        this(0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoFile)) {
            return false;
        }
        LogoFile logoFile = (LogoFile) other;
        if (!Intrinsics.areEqual(this.casino, logoFile.casino)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultLogo, logoFile.defaultLogo)) {
            return false;
        }
        return Intrinsics.areEqual(this.sportBook, logoFile.sportBook);
    }
}
