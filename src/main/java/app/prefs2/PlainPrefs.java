/*
 * Unencrypted SharedPreferences backend, opened once from the given context and reused for every
 * read and write.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PlainPrefs extends PrefsBase {
    public final SharedPreferences prefs;

    public PlainPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences value = context.getSharedPreferences("com.dalneria.casino", 0);
        Intrinsics.checkNotNullExpressionValue(value, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = value;
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.prefs;
    }
}
