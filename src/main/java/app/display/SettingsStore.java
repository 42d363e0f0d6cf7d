/*
 * Holds the application context and a shared default FlagSet in which all five flags are false.
 */
package app.display;

import android.content.Context;

public final class SettingsStore {

    /**
     * Packs five booleans at indices 0 to 4, in this order: preview size, picture size, image
     * size, front preview size and front picture size.
     */
    public static final class FlagSet {
        public boolean [] values;
        public FlagSet(boolean previewSize, boolean pictureSize, boolean imageSize, boolean frontPreviewSize, boolean frontPictureSize)
        {
            this.values = new boolean[5];
            this.values[0] = previewSize;
            this.values[1] = pictureSize;
            this.values[2] = imageSize;
            this.values[3] = frontPreviewSize;
            this.values[4] = frontPictureSize;
        }
    }

    /**
     * Static and mutable, so every user shares the same values array.
     */
    public static FlagSet DEFAULT_FLAGS = new FlagSet(false,false,false,false,false);

    public Context appContext;

    public SettingsStore (Context context) {
        this.appContext = context.getApplicationContext();
    }

}
