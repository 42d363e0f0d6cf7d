/*
 * Runs one of two actions on a camera control object as a Runnable, chosen by the integer kind
 * fixed at construction.
 */
package app.camera;

import com.garsavex.sdk.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraControlTask implements Runnable {
    public final int kind;
    public final Camera2CameraControlImpl control;

    public CameraControlTask(Camera2CameraControlImpl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final void run() {
        // Kind 0 calls the static Camera2CameraControlImpl.d with the control, and every other
        // value calls updateSessionConfigSynchronous on it.
        switch (this.kind) {
            case 0:
                Camera2CameraControlImpl.d(this.control);
                return;
            default:
                this.control.updateSessionConfigSynchronous();
                return;
        }
    }
}
