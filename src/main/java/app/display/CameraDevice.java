/*
 * Contract for a camera back end used by the preview view and the controller. It covers the
 * lifecycle (start, pause, release), parameter exchange, zoom, the preview surface and frame
 * delivery. FileCameraSource meets it by serving image assets.
 */
package app.display;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface CameraDevice {
    void deliverStill(CameraPreviewView view);

    CameraConfig2 getConfig();

    int getCameraIndex();

    void start();

    void pause();

    void setZoom(int zoom);

    void cancelPending();

    CameraParameters getParameters();

    void applyParameters(CameraParameters params);

    void setCallback(CameraPreviewView view);

    boolean isReady();

    void setPreviewDisplay(SurfaceHolder holder) throws IOException;

    void setAutoFocusCallback(CameraController controller);

    /**
     * Begins repeated delivery of frames to the view registered through setCallback.
     * FileCameraSource only starts it once start has succeeded and a callback is set.
     */
    void startPreviewLoop();

    void release();
}
