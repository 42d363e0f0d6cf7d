package app.display;

/**
 * Receives what a CameraDevice produces: preview frames and captured stills.
 */
public interface CameraCallbacks {
    void deliverPreviewFrame(byte[] data);

    void deliverCapturedFrame(byte[] data);
}
