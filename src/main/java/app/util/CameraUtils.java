package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Camera and screen helpers of the capture screens. States and errors go out as local
 * "MISNAP_BROADCASTER" broadcasts, which the capture fragment and the camera controller receive.
 */
public final class CameraUtils {
    public static final String ACTION = "MISNAP_BROADCASTER";
    public static final String EXTRA_MESSAGE_ID = "MISNAP_BROADCAST_MESSAGE_ID";
    public static final String EXTRA_PARAM1 = "MISNAP_BROADCAST_MESSAGE_PARAM1";
    public static final int MESSAGE_ERROR = 50011;

    /** 1 when the capture uses the front camera; set from the job settings. */
    public static int useFrontCamera = 0;

    private CameraUtils() {
    }

    public static void notifyState(int messageId, Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void logEvent(int eventId, Context context) {
        notifyState(eventId, context);
    }

    /** Reported as an error message, which ends the capture with that message as its result. */
    public static void showError(Context context, String message) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_MESSAGE_ID, MESSAGE_ERROR);
        intent.putExtra(EXTRA_PARAM1, message);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /** Keeps the screen on while an activity shows the camera. */
    public static void prepareDisplay(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The display rotation in degrees: 0, 90, 180 or 270. */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The screen orientation as an ActivityInfo value: landscape (0), portrait (1), reverse
     * landscape (8) or reverse portrait (9).
     */
    public static int getDeviceOrientation(Context context) {
        int rotation = getDisplayRotation(context);
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // A device whose natural orientation is portrait is in portrait at 0 and 180 degrees.
        boolean naturalPortrait = portrait == (rotation == 0 || rotation == 180);
        if (naturalPortrait) {
            switch (rotation) {
                case 90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case 180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                case 270:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        switch (rotation) {
            case 90:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case 180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case 270:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }

    public static int getRotation(Context context) {
        return getDeviceOrientation(context);
    }

    /**
     * How far the camera image must turn, in degrees, to show upright on the display; 0 when the
     * device has no such camera.
     */
    public static int getCameraRotation(Context context) {
        int facing = useFrontCamera == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                int degrees = getDisplayRotation(context);
                if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return (360 - (info.orientation + degrees) % 360) % 360;
                }
                return (info.orientation - degrees + 360) % 360;
            }
        }
        return 0;
    }
}
