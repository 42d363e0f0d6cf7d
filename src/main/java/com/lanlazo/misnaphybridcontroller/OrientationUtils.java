package com.lanlazo.misnaphybridcontroller;

import android.content.Context;

import app.util.CameraUtils;

/**
 * Orientation utility methods
 */
public class OrientationUtils {

    /**
     * Returns orientation according to DL.
     *
     * @param context     the context for getting camera rotation and device orientation
     * @param orientation the document orientation
     * @return the orientation according to DL
     */
    public static int getDlDocumentOrientation(Context context, int orientation) {
        int outOrientation = cameraRotationToNativeOrientation(CameraUtils.getCameraRotation(context));

        if (shouldRotateOrientation90(context, orientation)) {
            // The index is bumped one step and wrapped with modulo 4, so it stays in 0-3. For
            // example, camera rotation 270 gives 3, and 3 + 1 = 4 becomes 0.
            outOrientation++;
            outOrientation %= 4;
        }
        return outOrientation;
    }

    /**
     * Maps a camera rotation in degrees (0, 90, 180, 270) to the native orientation index 0-3.
     */
    public static int cameraRotationToNativeOrientation(int cameraRotation) {
        switch (cameraRotation) {
            case 0:
                return 0;
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                // Any other rotation, including values outside 0-359 or not multiples of 90, falls
                // back to 0. Callers cannot tell such a fallback from a real 0.
                return 0;
        }
    }

    /**
     * Maps a screen orientation value (0, 1, 8, 9) to the native orientation index 0-3.
     */
    public static int deviceOrientationToNativeOrientation(int deviceOrientation) {
        switch (deviceOrientation) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 8:
                return 2;
            case 9:
                return 3;
            default:
                // Unlisted values also fall back to 0, the same result as input 0.
                return 0;
        }
    }

    /**
     * Returns orientation according to Barcode.
     *
     * @param context the context for getting device orientation
     * @return the orientation according to Barcode
     */
    public static int getBarcodeDeviceOrientation(Context context) {
        return CameraUtils.getDeviceOrientation(context);
    }

    /**
     * Returns document orientation according to Barcode.
     *
     * @param context     the context for getting device orientation
     * @param orientation the document orientation
     * @return document orientation according to Barcode
     */
    public static int getBarcodeDocumentOrientation(Context context, int orientation) {
        // This returns 1 only when shouldRotateOrientation90 would return true, meaning device
        // orientation 1 with document orientation 2 or 3. Every other case returns 2.
        return (CameraUtils.getDeviceOrientation(context) != 1 || (orientation != 3 && orientation != 2)) ?
                2 : 1;
    }

    /**
     * Returns device orientation for DL.
     *
     * @param context the context for getting camera rotation
     * @return the orientation according to DL
     */
    public static int getDlDeviceOrientation(Context context) {
        // This gives the same value as getDlDocumentOrientation before the 90-degree step.
        return cameraRotationToNativeOrientation(CameraUtils.getCameraRotation(context));
    }

    /**
     * Returns whether or not the orientation should be rotated by 90 degrees.
     *
     * @param context     the context for getting device orientation
     * @param orientation the document orientation
     * @return whether or not the orientation should be rotated by 90 degrees.
     */
    public static boolean shouldRotateOrientation90(Context context, int orientation) {
        return (orientation == 2 || orientation == 3)
                && CameraUtils.getDeviceOrientation(context) == 1;
    }
}
