/*
 * Read-only camera traits: mirroring, autofocus support, focus-area ratio, preview and picture
 * sizes, and rotation.
 */
package app.display;

public interface CameraConfig2 {
    boolean isMirrored();

    boolean isAutoFocusSupported();

    float getFocusAreaRatio();

    CameraSize getPreviewSize();

    CameraSize getPictureSize();

    int getRotation();
}
