package app.display;

import java.util.ArrayList;

/**
 * What a CameraDevice offers (sizes, flash and focus modes) and the choices applied to it.
 */
public final class CameraParameters {
    public final ArrayList<CameraSize> previewSizes;
    public final ArrayList<CameraSize> pictureSizes;
    public final ArrayList<String> flashModes;
    public final ArrayList<String> focusModes;

    public CameraSize previewSize;
    public CameraSize pictureSize;
    public String focusMode;
    public int previewFormat;
    public int pictureFormat;
    public int jpegQuality;

    /**
     * The first preview and picture sizes are selected until the caller picks others.
     */
    public CameraParameters(ArrayList<CameraSize> previewSizes, ArrayList<CameraSize> pictureSizes, ArrayList<String> flashModes, ArrayList<String> focusModes) {
        this.previewSizes = previewSizes;
        this.pictureSizes = pictureSizes;
        this.flashModes = flashModes;
        this.focusModes = focusModes;
        this.previewSize = previewSizes.isEmpty() ? new CameraSize(0, 0) : previewSizes.get(0);
        this.pictureSize = pictureSizes.isEmpty() ? new CameraSize(0, 0) : pictureSizes.get(0);
    }
}
