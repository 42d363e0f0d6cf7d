/*
 * Stores camera settings in one of two private SharedPreferences files, chosen by the constructor
 * argument. Each getter and setter opens that file through the given Context. A null Context makes
 * writes no-ops and reads return defaults.
 */
package app.prefs3;

import android.content.SharedPreferences;

public final class CameraPreferences {
    public String prefsName;

    /**
     * Only 1 selects the front-camera file; every other value, such as 0 or 2, selects the
     * back-camera file.
     */
    public CameraPreferences(int i) {
        this.prefsName = i != 1 ? "MiSnapSettingsBackCamera" : "MiSnapSettingsFrontCamera";
    }

    public final void putString(android.content.Context context, String str, String str2) {
        SharedPreferences sharedPreferences;
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, and its success flag is
        // ignored.
        if (context != null && (sharedPreferences = context.getSharedPreferences(this.prefsName, 0)) != null) {
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            if (editorEdit != null) {
                editorEdit.putString(str, str2);
                editorEdit.commit();
            }
        }
    }

    public final void putBoolean(android.content.Context context, String str, boolean z) {
        SharedPreferences sharedPreferences;
        if (context != null && (sharedPreferences = context.getSharedPreferences(this.prefsName, 0)) != null) {
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            if (editorEdit != null) {
                editorEdit.putBoolean(str, z);
                editorEdit.commit();
            }
        }
    }

    public final boolean getBoolean(android.content.Context context, String str) {
        SharedPreferences sharedPreferences;
        if (context != null && (sharedPreferences = context.getSharedPreferences(this.prefsName, 0)) != null) {
            // A missing key reads as false.
            return sharedPreferences.getBoolean(str, false);
        }
        return false;
    }

    public final String getString(android.content.Context context, String str) {
        SharedPreferences sharedPreferences;
        // A null context or a missing key yields the empty string.
        return (context == null || (sharedPreferences = context.getSharedPreferences(this.prefsName, 0)) == null) ? "" : sharedPreferences.getString(str, "");
    }
}
