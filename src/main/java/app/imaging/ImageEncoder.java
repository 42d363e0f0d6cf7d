package app.imaging;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes bitmaps for the capture result.
 */
public final class ImageEncoder {

    private ImageEncoder() {
    }

    /**
     * The bitmap as JPEG bytes at the given quality (0-100); null for a null bitmap.
     */
    public static byte[] encodeJpeg(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
