package app.prefs3;

import android.content.Context;

/**
 * The saved sizes of the capture camera: the application context and that camera's preferences
 * file, read by the capture screen when it builds its result.
 */
public final class CameraSizePrefs {
    public final Context context;
    public final CameraPreferences preferences;

    public CameraSizePrefs(Context context, int useFrontCamera) {
        // The application context is kept rather than the given one, so no activity is held.
        this.context = context.getApplicationContext();
        this.preferences = new CameraPreferences(useFrontCamera);
    }

    public String getPreviewHeight() {
        return this.preferences.getString(this.context, "PREF_PREVIEW_HEIGHT_KEY");
    }
}
