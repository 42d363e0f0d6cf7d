package app.prefs3;

import android.content.Context;

/**
 * The saved sizes of the capture camera: the application context and that camera's preferences
 * file, read by the capture screen when it builds its result.
 */
public final class CameraSizePrefs {
    public final Context owner;
    public final CameraPreferences delegate;

    public CameraSizePrefs(Context context, int useFrontCamera) {
        // The application context is kept rather than the given one, so no activity is held.
        this.owner = context.getApplicationContext();
        this.delegate = new CameraPreferences(useFrontCamera);
    }

    public String getPreviewHeight() {
        return this.delegate.getString(this.owner, "PREF_PREVIEW_HEIGHT_KEY");
    }
}
