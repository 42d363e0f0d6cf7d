package app.display;

/**
 * Told when the capture ends, so the preview stops showing and delivering frames.
 */
public interface PreviewStateListener {
    void shutdown();
}
