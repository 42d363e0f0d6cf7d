/*
 * Runnable that hides a CameraPreviewView by setting it to View.GONE; shutdown posts it to the
 * view so the hide runs on the UI thread.
 */
package app.display;

import android.view.View;

public final class PreviewHideTask implements Runnable {
    public final CameraPreviewView view;

    public PreviewHideTask(CameraPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.GONE);
    }
};
