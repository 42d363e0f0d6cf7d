/*
 * Plays a folder of numbered frames as a camera feed. Each loadImage picks the next frame_NNN file
 * with the yuv or jpg extension from assetDir and loads it through FileCameraSource.
 * startPreviewLoop delivers and draws the current frame and then loads the next one, paced so the
 * whole folder takes about ten seconds. When no file matches the next number, a shutdown event is
 * posted and the load fails.
 */
package app.display;

import android.content.Context;
import android.graphics.Canvas;

import org.greenrobot.eventbus.EventBus;

import com.lanlazo.misnap.events.ShutdownEvent;

import java.io.IOException;

public final class ReplayCameraSource extends FileCameraSource {
    public String assetDir;
    /**
     * Number of the next frame; starts at 1 and rises on every load attempt, whether or not a file
     * is found.
     */
    public int frameIndex;
    /**
     * Count of every entry in the folder, of any type, refreshed on each load; it sets the
     * playback interval.
     */
    public int frameCount;

    public ReplayCameraSource(Context ctx, String assetName, int sourceType, int sourceCategory, boolean frontCamera, int orientation) {
        super(ctx, assetName, sourceType, sourceCategory, frontCamera, orientation);
        this.assetDir = assetName;
        this.frameIndex = 1;
    }

    @Override
    public boolean loadImage() {
        String extension = this.sourceType == 101 ? "yuv" : "jpg";
        // Zero-padded to three digits, so frame 7 matches names that start with frame_007.
        String name = String.format("%03d", this.frameIndex++);

        String currentFile = null;

        try {
            String[] files = this.context.getAssets().list(this.assetDir);
            this.frameCount = files.length;
            // The first match wins, so the listing order decides between files sharing one number.
            for (String file: files)
                if (file.startsWith("frame_" + name) && file.endsWith(extension)) {
                    currentFile = this.assetDir + '/' + file;
                    break;
                }
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.assetName = currentFile;

        if (this.assetName == null) {
            // A missing frame number ends the replay, so frames after a gap are never reached.
            EventBus.getDefault().post(new ShutdownEvent(5, "RESULT_ERROR_REPLAY_FINISHED"));
            return false;
        }

        return super.loadImage();
    }

    @Override
    public void startPreviewLoop() {
        if (this.ready && this.callback != null) {
            int delay = 500;
            if (this.frameCount > 0)
                delay = 10000 / this.frameCount;
            final int interval = delay;
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ends the loop for good once release has cleared the holder, because no
                    // repost follows.
                    if (ReplayCameraSource.this.callback == null || ReplayCameraSource.this.surfaceHolder == null)
                        return;

                    ((CameraPreviewView) ReplayCameraSource.this.callback).deliverPreviewFrame(ReplayCameraSource.this.previewData);

                    Canvas c = ReplayCameraSource.this.surfaceHolder.lockCanvas();
                    if (c != null) {
                        c.drawBitmap(ReplayCameraSource.this.frameBitmap, 0, 0, null);
                        ReplayCameraSource.this.surfaceHolder.unlockCanvasAndPost(c);
                    }

                    // Loading comes after drawing, so each tick shows the frame loaded on the tick
                    // before it.
                    ReplayCameraSource.this.loadImage();

                    ReplayCameraSource.this.handler.postDelayed(this, interval);
                }
            }, delay);
        }
    }
}
