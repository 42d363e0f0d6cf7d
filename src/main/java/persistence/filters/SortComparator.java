/*
 * Orders objects with one of three static comparison methods chosen by the kind given at
 * construction, letting one class serve three different sorts.
 */
package persistence.filters;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.lanlazo.misnap.misnapworkflow_UX2.storage.SessionDiagnostics;
import com.garsavex.sdk.camera.core.impl.Config;
import com.garsavex.sdk.camera.core.impl.OptionsBundle;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Each branch casts both arguments: kind 0 expects File, kind 1 Map.Entry, and any other
        // kind Config.Option, so any other argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CrashlyticsReportPersistence.c((File) first, (File) second);
            case 1:
                return SessionDiagnostics.a((Map.Entry) first, (Map.Entry) second);
            default:
                return OptionsBundle.a((Config.Option) first, (Config.Option) second);
        }
    }
}
