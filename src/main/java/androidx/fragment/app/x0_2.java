package androidx.fragment.app;

import android.content.Context;

/**
 * Shared helper outlines the copies call as x0_2: string concatenation and one-key string
 * preference writes.
 */
public final class x0_2 {
    private x0_2() {
    }

    public static String j(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder k(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Writes one string into the named preferences file (apply, so the write finishes in the
     * background).
     */
    public static void l(Context context, String file, int mode, String key, String value) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }
}
