/*
 * Implements the CameraDevice calls over one android.hardware.Camera that stays null until start
 * opens it; each method that touches it checks for null first and then does nothing or returns
 * null. The preview loop hands each frame to the callback set by setCallback, and deliverStill
 * hands a taken picture to the view it is given. getParameters copies the hardware settings into a
 * CameraParameters that the caller edits and passes back to applyParameters. release frees the
 * camera and resets the field, so a later start opens it again.
 */
package app.display;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.lanlazo.misnap.params.CameraParamMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A CameraDevice over the device's hardware camera (android.hardware.Camera), front or back as
 * the job settings choose.
 */
public final class LiveFrameSource implements CameraDevice {
    public final Context context;
    public final CameraParamMgr paramManager;
    public Camera camera;
    public int cameraIndex;
    public CameraCallbacks callback;

    public LiveFrameSource(Context context, CameraParamMgr paramManager) {
        this.context = context;
        this.paramManager = paramManager;
    }

    @Override
    public void deliverStill(final CameraPreviewView view) {
        if (this.camera != null) {
            this.camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Passed as takePicture's jpeg callback, so data is the compressed picture,
                    // handed to the view given for this call.
                    view.deliverCapturedFrame(data);
                }
            });
        }
    }

    @Override
    public CameraConfig2 getConfig() {
        // A getUseFrontCamera value of 1 picks one config; any other value picks the other.
        return this.paramManager.getUseFrontCamera() == 1 ? new DefaultDisplayOptions() : new DefaultCameraConfig();
    }

    @Override
    public int getCameraIndex() {
        return this.cameraIndex;
    }

    /**
     * Opens the first camera facing the chosen way; isReady stays false when there is none or it
     * cannot be opened.
     */
    @Override
    public void start() {
        // A second start while a camera is open keeps it, so cameraIndex stays that of the first
        // camera opened.
        if (this.camera != null) {
            return;
        }
        int facing = this.paramManager.getUseFrontCamera() == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first camera with the wanted facing is tried: with a back camera at 0 and front
        // cameras at 1 and 2, the front setting opens 1 and never tries 2, even when 1 fails.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    this.camera = Camera.open(i);
                    this.cameraIndex = i;
                } catch (RuntimeException e) {
                    // Open throws when the camera is busy or access is refused; null keeps isReady
                    // false, and cameraIndex keeps its earlier value because it is set only after
                    // a successful open.
                    this.camera = null;
                }
                return;
            }
        }
    }

    @Override
    public void pause() {
        if (this.camera != null) {
            this.camera.stopPreview();
        }
    }

    @Override
    public void setZoom(int zoom) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters params = this.camera.getParameters();
        if (params.isZoomSupported()) {
            // Clamped into 0..getMaxZoom: with a maximum of 30, a request of 45 sets 30 and -2
            // sets 0.
            params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
            this.camera.setParameters(params);
        }
    }

    @Override
    public void cancelPending() {
        if (this.camera != null) {
            // With the preview callback cleared, no frames reach the callback until
            // startPreviewLoop sets one again.
            this.camera.setPreviewCallback(null);
            this.camera.cancelAutoFocus();
        }
    }

    @Override
    public CameraParameters getParameters() {
        if (this.camera == null) {
            return null;
        }
        Camera.Parameters params = this.camera.getParameters();
        // The helpers turn null platform lists into empty ones, so CameraParameters falls back to
        // a 0x0 size instead of failing.
        CameraParameters result = new CameraParameters(sizes(params.getSupportedPreviewSizes()), sizes(params.getSupportedPictureSizes()),
                strings(params.getSupportedFlashModes()), strings(params.getSupportedFocusModes()));
        result.previewFormat = params.getPreviewFormat();
        result.pictureFormat = params.getPictureFormat();
        result.jpegQuality = params.getJpegQuality();
        return result;
    }

    @Override
    public void applyParameters(CameraParameters cameraParams) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters params = this.camera.getParameters();
        // Starts from the camera's current parameters, so settings CameraParameters does not
        // carry, such as zoom, are kept.
        params.setPreviewSize(cameraParams.previewSize.width, cameraParams.previewSize.height);
        params.setPictureSize(cameraParams.pictureSize.width, cameraParams.pictureSize.height);
        params.setPreviewFormat(cameraParams.previewFormat);
        params.setPictureFormat(cameraParams.pictureFormat);
        params.setJpegQuality(cameraParams.jpegQuality);
        // A null focusMode leaves the camera's current focus mode in place.
        if (cameraParams.focusMode != null) {
            params.setFocusMode(cameraParams.focusMode);
        }
        this.camera.setParameters(params);
    }

    @Override
    public void setCallback(CameraPreviewView view) {
        this.callback = view;
    }

    @Override
    public boolean isReady() {
        return this.camera != null;
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (this.camera != null) {
            this.camera.setPreviewDisplay(holder);
        }
    }

    @Override
    public void setAutoFocusCallback(CameraController controller) {
        if (this.camera != null) {
            // autoFocus starts a focus pass at once; its result reaches the controller's
            // onAutoFocus.
            this.camera.autoFocus(controller);
        }
    }

    @Override
    public void startPreviewLoop() {
        // Without a callback from setCallback the preview is not started at all.
        if (this.camera == null || this.callback == null) {
            return;
        }
        this.camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // The field is read at each frame, so a later setCallback redirects frames without
                // restarting the loop.
                LiveFrameSource.this.callback.deliverPreviewFrame(data);
            }
        });
        this.camera.startPreview();
    }

    @Override
    public void release() {
        if (this.camera != null) {
            // Clears the callback and stops the preview before release; the null reset turns
            // isReady false and lets start reopen.
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    private static ArrayList<CameraSize> sizes(List<Camera.Size> sizes) {
        ArrayList<CameraSize> result = new ArrayList<>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                result.add(new CameraSize(size.width, size.height));
            }
        }
        return result;
    }

    private static ArrayList<String> strings(List<String> values) {
        // Returns a copy, so changes to the result do not touch the platform's list.
        return values != null ? new ArrayList<>(values) : new ArrayList<String>();
    }
}
