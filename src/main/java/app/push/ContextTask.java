/*
 * Runnable that reads the RegisterOnServerHandler's weak context when run. Only if that context is
 * still alive does it send the device-create request through PushHttpClient with that handler.
 */
package app.push;

import android.content.Context;

public final class ContextTask implements Runnable {
    public final RegisterOnServerHandler task;

    public ContextTask(RegisterOnServerHandler registerOnServerHandler) {
        this.task = registerOnServerHandler;
    }

    @Override
    public final void run() {
        Context context = this.task.contextRef.get();
        if (context != null) {
            PushHttpClient.sendDeviceCreate(context, this.task);
        }
    }
}
