package app.display;

import android.content.Context;

import app.prefs3.CameraPreferences;

/**
 * Reads the stored camera settings that the preview reapplies to each frame.
 */
public final class CameraParamHelper {
    public static final String ZOOM_LEVEL_KEY = "PREF_ZOOM_LEVEL_KEY";

    private CameraParamHelper() {
    }

    /**
     * The zoom level stored for the camera, or Integer.MIN_VALUE when none is stored.
     */
    public static int resolveParam(int cameraIndex, Context context) {
        String stored = new CameraPreferences(cameraIndex).getString(context, ZOOM_LEVEL_KEY);
        try {
            return stored.isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(stored);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }
}
