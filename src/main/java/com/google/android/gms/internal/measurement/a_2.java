package com.google.android.gms.internal.measurement;

import android.content.Context;

import app.push2.PushLogger;

/**
 * Helper outlines the push copies call as a_2: a one-key boolean preference write, and a debug log
 * line made of a prefix and a value.
 */
public final class a_2 {
    private a_2() {
    }

    public static void k(Context context, String file, int mode, String key, boolean value) {
        context.getSharedPreferences(file, mode).edit().putBoolean(key, value).apply();
    }

    public static void l(String prefix, String value, String tag) {
        PushLogger.logDebug(tag, prefix + value);
    }
}
