/*
 * Implements CameraDevice from a packaged image instead of live hardware. start calls loadImage,
 * which reads a bitmap or a raw NV21 file from assets or drawables. The raw bytes are kept in
 * previewData for frame listeners, and a display-scaled copy in frameBitmap for drawing.
 * startPreviewLoop then, every 500 ms on the main looper, sends previewData to the registered
 * CameraPreviewView and paints frameBitmap onto the holder set by setPreviewDisplay, so start and
 * setCallback must run first. Parameters report the image size as the only preview and picture
 * size, and autofocus reports success at once. Construction and release both clear three
 * size-calculation flags in shared preferences.
 */
package app.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import app.imaging.BitmapUtils;
import app.imaging.ImageEncoder;
import app.text.StringBuilderUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileCameraSource implements CameraDevice {
    /**
     * Asset path or drawable name, depending on sourceCategory; ReplayCameraSource overwrites it
     * for every frame.
     */
    public String assetName;

    /**
     * 100 selects a decodable image and 101 a raw NV21 .yuv file; with category 200 only 100
     * loads.
     */
    public int sourceType;
    /**
     * 201 reads from assets and 200 from drawable resources; any other value makes loadImage
     * return false.
     */
    public int sourceCategory;
    /**
     * Size reported by getParameters; in portrait, setBitmap sets it to the landscape form held in
     * previewData.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Chooses the preferences file that resetCalculationFlags clears and the config that getConfig
     * returns.
     */
    public boolean frontCamera;
    public boolean ready;
    /**
     * Bytes sent to listeners on every tick: the raw NV21 file contents, or BitmapUtils output for
     * decoded images.
     */
    public byte[] previewData;
    /**
     * Display-sized bitmap drawn at 0,0 on every tick; release recycles it.
     */
    public Bitmap frameBitmap;

    public Context context;
    public int orientation;
    public Handler handler;
    public CameraCallbacks callback;
    public SurfaceHolder surfaceHolder;

    /**
     * The whole name must end in imgsize<width>x<height>.yuv; for example
     * frame_001_imgsize640x480.yuv gives {640, 480}. Any other name throws with a message naming
     * the file, and digits too large for an int throw NumberFormatException.
     */
    public static int[] parseImageSize(String fileName) throws Exception {
        String pattern = ".*imgsize(\\d+)x(\\d+)\\.yuv";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(fileName);
        if (!m.matches())
            throw new Exception(StringBuilderUtils.concat("Your asset filename ", fileName, " doesn't include \"imgsize<width>x<height>\" at the end of the filename."));
        else
            return new int[]{Integer.valueOf(m.group(1)).intValue(),Integer.valueOf(m.group(2)).intValue()};
    }

    public FileCameraSource(Context ctx, String assetName, int sourceType, int sourceCategory, boolean frontCamera, int orientation) {
        this.assetName = assetName;
        this.sourceType = sourceType;
        this.sourceCategory = sourceCategory;
        this.frontCamera = frontCamera;
        this.orientation = orientation;
        this.context = ctx.getApplicationContext();
        // Main-looper handler, so the preview loop and its drawing run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());

        resetCalculationFlags();
    }

    /**
     * Writes false to the preview-size, picture-size and resolution done flags, each through its
     * own editor with a synchronous commit; nothing is written when the app context is null.
     */
    public final void resetCalculationFlags()
    {
        Context appContext = this.context.getApplicationContext();
        String prefsName;
        if (!frontCamera)
            prefsName = "MiSnapSettingsFrontCamera";
        else
            prefsName = "MiSnapSettingsBackCamera";

        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences(prefsName, 0);
            if (null != prefs) {
                SharedPreferences.Editor editor = prefs.edit();
                if (null != editor) {
                    editor.putBoolean("PREF_PREVIEW_SIZE_CALCULATION_DONE_KEY", false);
                    editor.commit();
                }
            }
        }

        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences(prefsName, 0);
            if (null != prefs) {
                SharedPreferences.Editor editor = prefs.edit();
                if (null != editor) {
                    editor.putBoolean("PREF_PICTURE_SIZE_CALCULATION_DONE_KEY", false);
                    editor.commit();
                }
            }
        }

        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences(prefsName, 0);
            if (null != prefs) {
                SharedPreferences.Editor editor = prefs.edit();
                if (null != editor) {
                    editor.putBoolean("PREF_RESO_CALCULATION_DONE_KEY", false);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Rotates by -90 degrees (counter-clockwise) into a new bitmap, so a 1280x720 input comes out
     * 720x1280.
     */
    public static Bitmap rotateBitmap90(Bitmap bm){
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
    }

    /**
     * Returns whether an image was loaded; start stores the result in ready.
     */
    public boolean loadImage() {
        Bitmap bm = null;
        if(this.sourceCategory == 201) {
            if (this.sourceType == 100) {
                InputStream inStream = null;
                // A stream that cannot be decoded yields a null bitmap, and the method returns
                // false.
                try {inStream = this.context.getAssets().open(this.assetName); bm = BitmapFactory.decodeStream(inStream); } catch (IOException e) { e.printStackTrace(); }
                finally { if (inStream != null) try { inStream.close(); } catch (IOException e) { e.printStackTrace(); } }
                if (bm == null)
                    return false;
                setBitmap(bm);
                return true;
            } else if (this.sourceType == 101) {
                byte[] buffer = null;
                InputStream is = null;
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                try {
                    is = this.context.getAssets().open(this.assetName);
                    // Reads the whole asset into memory in 16 KiB chunks.
                    byte[] byteBuffer = new byte[16 * 1024];
                    int read;
                    while ((read = is.read(byteBuffer, 0, byteBuffer.length)) != -1)
                        os.write(byteBuffer, 0, read);
                    buffer = os.toByteArray();
                } catch (IOException e) {
                    Log.e("com.lanlazo.imaging.ImageLoader", e.getMessage());
                } finally {
                    try {
                        os.close();
                        if(is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The raw file bytes become previewData unchanged; if reading failed, buffer is
                // null and the load fails.
                this.previewData = buffer;
                if (buffer == null)
                    return false;

                // find x and y dimensions of yuv file
                int [] imageSize;
                // Dimensions come only from the file name; a bad name shows a long toast and fails
                // the load, though previewData already holds the bytes.
                try { imageSize = FileCameraSource.parseImageSize(this.assetName);}
                catch (Exception e){
                    Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_LONG).show();
                    return false;
                }

                // convert buffer to bitmap
                YuvImage yuvimage = new YuvImage(previewData, ImageFormat.NV21, imageSize[0], imageSize[1], null);
                // The NV21 bytes are compressed to JPEG and decoded again to get a drawable
                // bitmap.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                yuvimage.compressToJpeg(new Rect(0, 0, imageSize[0], imageSize[1]), 100, baos); // Where 100 is the quality of the generated jpg
                byte[] jpegArray = baos.toByteArray();
                this.frameBitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length);

                // Only the drawn bitmap is rotated for portrait; previewData and the reported size
                // stay in the file's own orientation.
                if(Configuration.ORIENTATION_PORTRAIT==this.orientation)
                    this.frameBitmap = rotateBitmap90(this.frameBitmap);

                this.imageWidth = imageSize[0];
                this.imageHeight = imageSize[1];

                this.frameBitmap = scaleToDisplay(this.frameBitmap);

                return true;
            }
        }
        else if(this.sourceCategory == 200) {
            // Looks the drawable up by name; a result of 0 means there is no such drawable and
            // falls through to false.
            if (this.sourceType == 100) {
                Resources resources = this.context.getResources();
                int resourceId = resources.getIdentifier(this.assetName, "drawable", this.context.getPackageName());
                if ((resourceId != 0x0)) {// if drawable/resource found
                    this.setBitmap(BitmapFactory.decodeResource(this.context.getResources(), resourceId));
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void deliverStill(CameraPreviewView dlvrCam) {
        // Encodes the display-scaled frameBitmap, not the original image, and hands it to the view
        // as a manually captured frame.
        byte[] buffer = ImageEncoder.encodeJpeg(this.frameBitmap, 50);
        dlvrCam.deliverCapturedFrame(buffer);
    }

    @Override
    public CameraConfig2 getConfig() { return frontCamera ? new DefaultDisplayOptions() : new DefaultCameraConfig(); }

    @Override
    public int getCameraIndex() {
        return 0;
    }

    @Override
    public void start() { ready = loadImage(); }

    @Override
    public void pause() {
        // do nothing
    }

    @Override
    public void setZoom(int zoom) {  // do nothing
    }

    @Override
    public void cancelPending() { this.handler.removeCallbacksAndMessages(null); }

    @Override
    public CameraParameters getParameters() {
        ArrayList<CameraSize> previewSizeList = new ArrayList<>();
        ArrayList<CameraSize> pictureSizeList = new ArrayList<>();
        ArrayList<String> focusModeList = new ArrayList<>();
        ArrayList<String> flashModeList = new ArrayList<>();

        previewSizeList.add(new CameraSize(this.imageWidth, this.imageHeight));
        pictureSizeList.add(new CameraSize(this.imageWidth, this.imageHeight));
        focusModeList.add("auto");
        focusModeList.add("continuous-video");
        focusModeList.add("continuous-picture");
        focusModeList.add("fixed");
        focusModeList.add("infinity");

        flashModeList.add("torch");

        return new CameraParameters(previewSizeList, pictureSizeList, flashModeList, focusModeList);
    }

    @Override
    public void applyParameters(CameraParameters params) { // do nothing
    }

    @Override
    public void setCallback(CameraPreviewView cameraPreviewView) { this.callback = cameraPreviewView; }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder shv) { this.surfaceHolder = shv; }

    @Override
    public void setAutoFocusCallback(CameraController cameraController) { cameraController.onAutoFocus(true,null); }

    @Override
    public void startPreviewLoop() {
        if (this.ready && this.callback != null)
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((CameraPreviewView) FileCameraSource.this.callback).deliverPreviewFrame(FileCameraSource.this.previewData);
                        // lockCanvas may return null, for example before the surface exists, and
                        // nothing is drawn on that tick.
                        Canvas c = FileCameraSource.this.surfaceHolder.lockCanvas();
                        if (c != null && FileCameraSource.this.frameBitmap != null)
                        {
                            c.drawBitmap(FileCameraSource.this.frameBitmap, 0, 0, null);
                            FileCameraSource.this.surfaceHolder.unlockCanvasAndPost(c);
                        }
                    } catch (NullPointerException e) {
                        // A null holder or callback ends that tick with a stack trace, but the
                        // loop still reposts itself.
                        e.printStackTrace();
                    }
                    // Reposts itself, so the loop runs until cancelPending clears the handler.
                    FileCameraSource.this.handler.postDelayed(this, 500);
                }
            }, 500);
    }

    /**
     * In portrait display, previewData holds the landscape form and imageWidth and imageHeight
     * give its size, while frameBitmap is portrait. A 1280x720 image is stored as is and rotated
     * for display; a 720x1280 image is stored rotated and drawn as is; both give 1280x720. A
     * landscape display keeps the bitmap as it is.
     */
    public final void setBitmap(Bitmap bm) {
        if(Configuration.ORIENTATION_PORTRAIT == this.orientation) {
            if (bm.getWidth() > bm.getHeight()) { // landscape image
                this.previewData = BitmapUtils.toByteArray(bm);
                bm = rotateBitmap90(bm);
            } else { // portrait image
                this.previewData = BitmapUtils.toByteArray(rotateBitmap90(bm));
            }
            this.imageWidth = bm.getHeight();
            this.imageHeight = bm.getWidth();
        }
        else { // landscape display
            this.imageWidth = bm.getWidth();
            this.imageHeight = bm.getHeight();
            this.previewData = BitmapUtils.toByteArray(bm);
        }

        this.frameBitmap = scaleToDisplay(bm);
    }

    /**
     * Stretches the bitmap to the full display size from getSize, ignoring aspect ratio; for
     * example 1280x720 on a 1080x1920 display becomes 1080x1920.
     */
    public final Bitmap scaleToDisplay(Bitmap bitmap) {
        Display display = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return Bitmap.createScaledBitmap(bitmap, size.x, size.y, true/*filter*/);
    }

    @Override
    public void release() {
        // The holder is cleared before the bitmap is recycled, so a tick still queued cannot draw
        // the recycled bitmap.
        this.surfaceHolder = null;

        if (this.frameBitmap != null)
            this.frameBitmap.recycle();

        resetCalculationFlags();
    }
}
