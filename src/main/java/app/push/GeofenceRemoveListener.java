/*
 * Completion listener for a geofence removal task. It logs, under the "LocationsResponseHandler"
 * tag, how many fences were in the list and whether the task succeeded; any exception is caught
 * and logged.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.push2.PushLogger;

public final class GeofenceRemoveListener implements OnCompleteListener<Void> {
    /**
     * The list given at construction; only its size is read, for the log message.
     */
    public final List fences;

    public GeofenceRemoveListener(ArrayList arrayList) {
        this.fences = arrayList;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        try {
            if (task.isSuccessful()) {
                PushLogger.logDebug("LocationsResponseHandler", this.fences.size() + " geofences removed");
                return;
            }
            PushLogger.logDebug("LocationsResponseHandler", this.fences.size() + " geofences not removed");
        } catch (Exception e) {
            PushLogger.logException("LocationsResponseHandler", e);
        }
    }
}
