package app.display;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CameraUtils;
import capture.ui.FrameListener;

import com.lanlazo.misnap.params.CameraParamMgr;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Runs one CameraDevice for a capture screen: shows its preview, configures it when the surface
 * changes and captures the current frame when asked (state message 20011).
 */
public class CameraController implements Camera.AutoFocusCallback {
    public static final int MESSAGE_CAPTURE_CURRENT_FRAME = 20011;

    public final Context context;
    public final CameraDevice camera;
    public final CameraParamMgr paramManager;
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    public final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    public BroadcastReceiver cameraReceiver;
    public CameraPreviewView preview;
    public volatile boolean paused;
    public volatile boolean stopped;
    public volatile boolean focused;
    public boolean flashOn;
    public int screenWidth;
    public int screenHeight;
    public int focusMode;

    public CameraController(Activity activity, CameraDevice camera, JSONObject params) {
        this.context = activity;
        this.camera = camera;
        this.paramManager = new CameraParamMgr(params);
        this.cameraReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra(CameraUtils.EXTRA_MESSAGE_ID, 0) == MESSAGE_CAPTURE_CURRENT_FRAME) {
                    captureCurrentFrame();
                }
            }
        };
    }

    /**
     * Adds the preview to the container, hands its frames to the listener and starts the camera.
     */
    public CameraPreviewView start(ViewGroup container, FrameListener listener) {
        this.preview = new CameraPreviewView(this.context, this, this.paramManager);
        this.preview.frameListeners.add(listener);
        container.addView(this.preview);
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.cameraReceiver, new IntentFilter(CameraUtils.ACTION));
        this.receiverRegistered.set(true);
        this.camera.setCallback(this.preview);
        try {
            this.camera.setPreviewDisplay(this.preview.getHolder());
        } catch (IOException e) {
            // The surface does not exist yet: surfaceChanged sets the display once it does, and
            // reports a failure then.
        }
        this.camera.start();
        prepareCamera();
        return this.preview;
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    public void setCaptureMode(int mode) {
        this.paramManager.setCaptureMode(mode);
    }

    public boolean isFlashOn() {
        return this.flashOn;
    }

    /**
     * The device's parameters with the preview size closest in area to the screen and the focus
     * mode chosen by the settings, when the device offers it; null without a device.
     */
    public CameraParameters buildParameters() {
        if (this.camera == null) {
            return null;
        }
        CameraParameters params = this.camera.getParameters();
        if (params == null) {
            return null;
        }
        long screenArea = (long) this.screenWidth * this.screenHeight;
        for (CameraSize size : params.previewSizes) {
            long diff = Math.abs((long) size.width * size.height - screenArea);
            if (diff < Math.abs((long) params.previewSize.width * params.previewSize.height - screenArea)) {
                params.previewSize = size;
            }
        }
        String wanted = this.focusMode == 1 ? "auto" : this.focusMode == 2 ? "continuous-video" : "continuous-picture";
        params.focusMode = params.focusModes.contains(wanted) ? wanted : null;
        return params;
    }

    /**
     * Sizes the preview to the chosen preview size and (re)starts the preview loop with focusing.
     */
    public void prepareCamera() {
        if (this.camera == null || this.stopped) {
            return;
        }
        if (!this.camera.isReady()) {
            this.camera.start();
        }
        CameraParameters params = buildParameters();
        if (this.preview != null && params != null && params.previewSize.width > 0) {
            this.preview.post(new PreviewLayoutTask(this.preview, params.previewSize));
        }
        this.camera.setAutoFocusCallback(this);
        this.camera.cancelPending();
        this.camera.startPreviewLoop();
    }

    public void captureCurrentFrame() {
        if (this.camera != null && this.preview != null && !this.stopped) {
            this.camera.deliverStill(this.preview);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.focused = success;
    }

    public void handleConfigurationChange() {
        prepareCamera();
    }

    /**
     * Stops the preview and releases the device; a second call does nothing.
     */
    public void stop() {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        if (this.receiverRegistered.getAndSet(false)) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.cameraReceiver);
        }
        if (this.camera != null) {
            this.camera.cancelPending();
            if (this.camera.isReady()) {
                this.camera.release();
            }
        }
        if (this.preview != null) {
            this.preview.shutdown();
        }
    }
}
