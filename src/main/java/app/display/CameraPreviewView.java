/*
 * Shows the camera preview on a SurfaceView, configures the controller's camera whenever the
 * surface changes, and passes each preview or captured frame to the registered FrameListeners.
 * surfaceChanged passes the screen size and focus mode to the controller, forces JPEG stills, NV21
 * preview and the configured JPEG quality, prepares the camera and binds it to the holder. It then
 * caches the preview size and format that travel with every frame. The static released and
 * firstFrameSeen flags gate delivery: frames are ignored after surfaceDestroyed or shutdown, and
 * the first frame after a reset only logs an event.
 */
package app.display;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util.CameraUtils;
import capture.ui.FrameListener;
import capture.ui.PreviewFrameSource;

import com.lanlazo.misnap.params.CameraParamMgr;

import java.util.ArrayList;

public final class CameraPreviewView extends SurfaceView implements PreviewFrameSource, SurfaceHolder.Callback, PreviewStateListener, CameraCallbacks, Camera.ErrorCallback {

    /**
     * Static, so every instance shares it; surfaceDestroyed and shutdown set it, the constructor
     * clears it, and preview frames are checked against it before dispatch.
     */
    public static boolean released;
    /**
     * Also static; the first preview frame after a reset only logs an event and is not passed to
     * listeners.
     */
    public static boolean firstFrameSeen;
    /**
     * Raw list that is iterated as FrameListener; every dispatched preview or captured frame goes
     * to each entry in list order.
     */
    public ArrayList frameListeners;
    public Context context;
    public Context appContext;
    public Handler handler;
    public CameraController controller;
    public CameraParamMgr paramManager;

    /**
     * Cached from the controller's parameters at the end of surfaceChanged and sent with every
     * frame; until then width is 1 and height and format are 0.
     */
    public int previewWidth;
    public int previewHeight;
    public int previewFormat;


    public CameraPreviewView(Context context, CameraController controller, CameraParamMgr paramManager) {
        super(context);
        this.context = null;
        this.appContext = null;
        this.controller = null;
        this.previewWidth = 1;
        this.frameListeners = new ArrayList();
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.controller = controller;
        this.paramManager = paramManager;
        firstFrameSeen = false;
        released = false;
        this.getHolder().addCallback(this);
        // Type 3 is the push-buffers surface type, which the legacy camera preview uses.
        this.getHolder().setType(3);
        this.handler = new Handler();
        // A zero from the parameter manager means screenshots are not allowed, so the surface is
        // marked secure.
        if (paramManager.getAllowScreenshots() == 0) {
            this.setSecure(true);
        }

    }

    public void surfaceChanged(SurfaceHolder shv, int format, int width, int height) {
        int screenWidth = this.appContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.appContext.getResources().getDisplayMetrics().heightPixels;
        CameraUtils.prepareDisplay(this.context);

        boolean configured = true;
        try {
            this.controller.setScreenSize(screenWidth, screenHeight);
            this.controller.setFocusMode(this.paramManager.getmFocusMode());
            CameraParameters cameraParams = this.controller.buildParameters();
            // buildParameters may return null; the formats and quality are then left as the camera
            // has them, and setup carries on with prepareCamera.
            if (cameraParams != null) {
                cameraParams.pictureFormat = ImageFormat.JPEG;
                cameraParams.previewFormat = ImageFormat.NV21;
                cameraParams.jpegQuality = this.controller.paramManager.getmImageQuality();
                this.controller.camera.applyParameters(cameraParams);
            }
            this.controller.prepareCamera();
            if (shv != null) {
                this.controller.camera.setPreviewDisplay(shv);
            }
        } catch (Exception e) {
            e.toString();
            // Any exception in the block, including one from prepareCamera or setPreviewDisplay,
            // shows the error and skips the configured event.
            CameraUtils.showError(this.appContext, "RESULT_ERROR_CONFIGURING_CAMERA");
            configured = false;
        }

        if (configured) {
            CameraUtils.logEvent(20009, this.appContext);
        }

        // Runs whether or not configuration succeeded; it rebuilds the parameters and keeps the
        // previously cached values when they are null.
        if (this.controller != null) {
            CameraParameters params = this.controller.buildParameters();
            if (params != null) {
                this.previewWidth = params.previewSize.width;
                this.previewHeight = params.previewSize.height;
                this.previewFormat = params.previewFormat;
            }
        }

    }

    public void surfaceCreated(SurfaceHolder shv) { }

    /**
     * Does not release the camera; it only stops further frame dispatch and rearms the first-frame
     * event.
     */
    public void surfaceDestroyed(SurfaceHolder shv) {
        released = true;
        firstFrameSeen = false;
    }

    public void onError(int i, Camera camera) { }

    public void shutdown() {
        released = true;
        // The hide is posted through the view rather than through this.handler, so the clear that
        // follows does not cancel it; removing the holder callback stops later surface events
        // reaching this view.
        this.post(new PreviewHideTask(this));
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

        this.getHolder().removeCallback(this);
        firstFrameSeen = false;
    }

    /**
     * Frames are dropped when the view is released, when the app context or data is null, and
     * while the controller is paused or stopped.
     */
    public void deliverPreviewFrame(byte[] data) {
        if (!released && this.appContext != null && data != null) {
            // The first frame only logs an event and is not dispatched to listeners.
            if (!firstFrameSeen) {
                firstFrameSeen = true;
                CameraUtils.logEvent(20004, this.appContext);
            } else if (!this.controller.paused && !this.controller.stopped) {
                if (this.controller.camera.getParameters() != null) {
                    // Integer.MIN_VALUE from resolveParam means there is no zoom value, so zoom is
                    // applied on a frame only when a value resolves for this camera index and
                    // context.
                    if (CameraParamHelper.resolveParam(this.controller.camera.getCameraIndex(), this.controller.context) != Integer.MIN_VALUE) {
                        CameraDevice camera = this.controller.camera;
                        camera.setZoom(CameraParamHelper.resolveParam(camera.getCameraIndex(), this.controller.context));
                    }
                }

                for (FrameListener listener : (ArrayList<FrameListener>) this.frameListeners) {
                    // Orientation and rotation are read afresh for each frame, so listeners see
                    // the device state at that moment.
                    listener.handlePreviewFrame(data, this.previewWidth, this.previewHeight, this.previewFormat, CameraUtils.getDeviceOrientation(this.appContext), CameraUtils.getDisplayRotation(this.appContext));
                }
            }

        }
    }

    /**
     * Manually captured stills skip the released and first-frame checks and are sent with the
     * cached preview dimensions.
     */
    public void deliverCapturedFrame(byte[] data) {
        if (data != null) {
            for (FrameListener listener : (ArrayList<FrameListener>) this.frameListeners) {
                listener.handleManuallyCapturedFrame(data, this.previewWidth, this.previewHeight, CameraUtils.getDeviceOrientation(this.appContext), CameraUtils.getDisplayRotation(this.appContext));
            }

        }
    }

}
