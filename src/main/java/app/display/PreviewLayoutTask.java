/*
 * Runnable that sizes a CameraPreviewView to a given CameraSize. It fixes the surface buffer size,
 * centres the view in a RelativeLayout or FrameLayout parent, and sets a matching layout width and
 * height.
 */
package app.display;

import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class PreviewLayoutTask implements Runnable {
    public final CameraPreviewView view;
    public final CameraSize size;

    public PreviewLayoutTask(CameraPreviewView view, CameraSize size) {
        this.view = view;
        this.size = size;
    }

    @Override
    public void run() {
        SurfaceHolder holder = this.view.getHolder();
        // Fixes the surface buffer at the chosen size, so it does not follow the view's bounds.
        holder.setFixedSize(this.size.width, this.size.height);
        // getLayoutParams is null until the view is in a layout, so the task has to run after the
        // view is added.
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // With any other parent type the view keeps its own positioning, and only its size
        // changes.
        if(params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = ((RelativeLayout.LayoutParams) params);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        else if(params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)params;
            flp.gravity = Gravity.CENTER;
        }
        params.width = this.size.width;
        params.height = this.size.height;
        this.view.setLayoutParams(params);
    }
}
