/*
 * Accepts or rejects files by delegating to one of two static checks on
 * CrashlyticsReportPersistence, chosen by the kind passed at construction.
 */
package persistence.filters;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashReportFilter implements FilenameFilter {
    public final int kind;

    public CrashReportFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String name) {
        // Kind 0 uses the first check; every other value, negatives included, uses the second.
        switch (kind) {
            case 0:
                return CrashlyticsReportPersistence.b(file, name);
            default:
                return CrashlyticsReportPersistence.d(file, name);
        }
    }
}
