// Stand-in for the capture SDK's com.lanlazo.misnap.params.CameraParamMgr (SDK not served): the
// camera settings of a capture job, read from its job settings JSON.
package com.lanlazo.misnap.params;

import org.json.JSONObject;

public class CameraParamMgr extends BaseParamMgr {
    public static final int CAPTURE_MODE_MANUAL = 1;
    public static final int CAPTURE_MODE_AUTO = 2;

    private int captureMode;
    private final FrameLoaderParameters imageInjectionParams;

    public CameraParamMgr(JSONObject params) {
        super(params);
        this.captureMode = readInt("MiSnapCaptureMode", CAPTURE_MODE_MANUAL, CAPTURE_MODE_AUTO, CAPTURE_MODE_AUTO);
        JSONObject injection = params.optJSONObject("MiSnapImageInjection");
        this.imageInjectionParams = injection != null ? new FrameLoaderParameters(injection) : null;
    }

    public String getRawDocumentType() {
        return params.optString("MiSnapDocumentType", "");
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public boolean isCurrentModeVideo() {
        return captureMode == CAPTURE_MODE_AUTO;
    }

    /** 1 selects the front camera, 0 the back one. */
    public int getUseFrontCamera() {
        return readInt("MiSnapUseFrontCamera", 0, 1, 0);
    }

    public int getAllowScreenshots() {
        return readInt("MiSnapAllowScreenshots", 0, 1, 0);
    }

    /** 1 auto focus, 2 continuous video focus, 3 continuous picture focus. */
    public int getmFocusMode() {
        return readInt("MiSnapFocusMode", 1, 3, 3);
    }

    /** JPEG quality, 10 to 100. */
    public int getmImageQuality() {
        return readInt("MiSnapImageQuality", 10, 100, 50);
    }

    public int getImageQuality() {
        return getmImageQuality();
    }

    /** 0 landscape, 1 or 2 portrait, anything else as the device turns. */
    public int getRequestedOrientation() {
        return readInt("MiSnapOrientation", 0, 3, 0);
    }

    public String getMDVersion() {
        return params.optString("MDVersion", "");
    }

    public String getMIPVersion() {
        return params.optString("MIPVersion", "");
    }

    public FrameLoaderParameters getImageInjectionParams() {
        return imageInjectionParams;
    }
}
