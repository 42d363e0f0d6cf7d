package app.display;

/**
 * Фиксированные параметры камеры: превью 1280x720, снимок 1920x1080.
 */
public final class DefaultDisplayOptions implements CameraConfig2 {

    @Override
    public final int getRotation() {
        return 0;
    }

    @Override
    public final boolean isAutoFocusSupported() {
        return false;
    }

    /**
     * Returns 0 alongside the autofocus flag above, which is always false.
     */
    @Override
    public final float getFocusAreaRatio() {
        return 0;
    }

    /**
     * Each call builds a new CameraSize; preview and picture sizes share a 16:9 ratio (1280/720
     * equals 1920/1080).
     */
    @Override
    public final CameraSize getPreviewSize() {
        return new CameraSize(1280, 720);
    }

    @Override
    public final CameraSize getPictureSize() {
        return new CameraSize(1920, 1080);
    }

    /**
     * Always reports the image as mirrored, whatever the rotation.
     */
    @Override
    public final boolean isMirrored() {
        return true;
    }
}
