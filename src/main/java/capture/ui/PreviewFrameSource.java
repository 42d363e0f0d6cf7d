package capture.ui;

/**
 * A view that hands camera preview frames to its FrameListeners.
 */
public interface PreviewFrameSource {
    void deliverPreviewFrame(byte[] data);
}
