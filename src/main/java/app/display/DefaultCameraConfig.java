/*
 * Fixed camera traits: not mirrored, autofocus supported, a 0.12 focus-area ratio, a 640x480
 * preview, a 1280x720 picture and rotation 1. FileCameraSource returns it when frontCamera is
 * false.
 */
package app.display;

public final class DefaultCameraConfig implements CameraConfig2 {
    public final boolean isMirrored() {
        return false;
    }

    public final boolean isAutoFocusSupported() {
        return true;
    }

    public final float getFocusAreaRatio() {
        return 0.12F;
    }

    public final CameraSize getPreviewSize() {
        return new CameraSize(640, 480);
    }

    public final CameraSize getPictureSize() {
        return new CameraSize(1280, 720);
    }

    public final int getRotation() {
        return 1;
    }
}
