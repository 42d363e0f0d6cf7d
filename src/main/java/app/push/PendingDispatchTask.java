/*
 * Resends a device update. When run, it takes the context held weakly by the given
 * DeviceUpdateHandler and, if that context is still alive, sends the handler's settings with the
 * same handler as the callback.
 */
package app.push;

import android.content.Context;

/**
 * Class is used to send requests changing settings on server side
 */
public final class PendingDispatchTask implements Runnable {

    public final DeviceUpdateHandler request;

    public PendingDispatchTask(final DeviceUpdateHandler request) {
        this.request = request;
    }

    @Override
    public final void run() {
        Context context = request.contextRef.get();

        if (context == null) {
            return;
        }

        DeviceUpdateHandler request = this.request;
        PushHttpClient.sendDeviceUpdate(context, request, request.settings);
    }
}
